/*
 * Converts text to a Long and back; values beyond the long range raise NumberFormatException.
 */
package com.ebay.jxb.converter;

final class LongConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Long.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Long) o).toString();
    }
}
