/*
 * Converts a zone ID to a TimeZone and back to its ID; unknown IDs become GMT instead of failing.
 */
package com.ebay.jxb.converter;

import java.util.TimeZone;

final class TimeZoneConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return TimeZone.getTimeZone(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((TimeZone) o).getID();
    }
}
