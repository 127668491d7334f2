/*
 * Delegates both directions to Duration's string constructor and toString, so Duration defines the
 * accepted text.
 */
package com.ebay.jxb.converter;

import com.ebay.jxb.type.Duration;

final class DurationConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return new Duration(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Duration) o).toString();
    }
}
