/*
 * Converts text to a Byte and back; values outside -128 to 127, such as "128", raise
 * NumberFormatException.
 */
package com.ebay.jxb.converter;

final class ByteConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Byte.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Byte) o).toString();
    }
}
