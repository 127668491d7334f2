/*
 * Converts text to a Short and back; values outside -32768 to 32767 raise NumberFormatException.
 */
package com.ebay.jxb.converter;

final class ShortConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Short.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Short) o).toString();
    }
}
