/*
 * Passes text through unchanged in both directions; format only casts, so a non-String value
 * raises ClassCastException.
 */
package com.ebay.jxb.converter;

final class StringConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return s;
    }

    @Override
    public final String format(Object o) throws Exception {
        return (String) o;
    }
}
