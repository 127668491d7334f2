/*
 * Converts text to a Float and back; digits beyond float precision are rounded when parsed.
 */
package com.ebay.jxb.converter;

final class FloatConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Float.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Float) o).toString();
    }
}
