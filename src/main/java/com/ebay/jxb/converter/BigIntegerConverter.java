/*
 * Converts text to a BigInteger through its string constructor and back through toString;
 * non-integer text raises NumberFormatException.
 */
package com.ebay.jxb.converter;

import java.math.BigInteger;

final class BigIntegerConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return new BigInteger(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((BigInteger) o).toString();
    }
}
