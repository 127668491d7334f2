/*
 * Converts text to a Double and back; toString gives forms like 1.0E10 for large values.
 */
package com.ebay.jxb.converter;

final class DoubleConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Double.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Double) o).toString();
    }
}
