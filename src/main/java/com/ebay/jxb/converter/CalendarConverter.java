/*
 * Converts text to a Calendar by parsing it with DateConverter's length-based patterns. It formats
 * a Calendar's instant back through DateConverter's 24-character UTC timestamp pattern.
 */
package com.ebay.jxb.converter;

import java.util.Calendar;
import java.util.Date;

final class CalendarConverter implements Converter {
    private DateConverter dateConverter = new DateConverter();

    @Override
    public final Object parse(String s) throws Exception {
        Date parsedDate = DateConverter.parseDate(s);
        Calendar cal = Calendar.getInstance();
        cal.setTime(parsedDate);
        return cal;
    }

    @Override
    public final String format(Object o) throws Exception {
        Calendar c = (Calendar) o;
        return DateConverter.formatDate(c.getTime());
    }
}
