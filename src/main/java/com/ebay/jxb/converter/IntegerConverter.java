/*
 * Converts text to an Integer and back; values beyond the int range raise NumberFormatException.
 */
package com.ebay.jxb.converter;

final class IntegerConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Integer.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Integer) o).toString();
    }
}
