/*
 * Converts text to a BigDecimal through its string constructor and back through toString;
 * malformed text raises NumberFormatException.
 */
package com.ebay.jxb.converter;

import java.math.BigDecimal;

final class BigDecimalConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return new BigDecimal(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((BigDecimal) o).toString();
    }
}
