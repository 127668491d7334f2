/*
 * Converts text to a Date and back. Every Date is formatted as a 24-character UTC timestamp with
 * milliseconds, and parsing picks one of four patterns from the input length.
 */
package com.ebay.jxb.converter;

import java.util.Date;

final class DateConverter implements Converter {
    public static String formatDate(Date date) throws Exception {
        return DateUtils.format(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    // picks the pattern from the length of the input
    public static Date parseDate(String s) throws Exception {
        int len = s.length();
        String format = null;
        // Output of formatDate is 24 characters long, so it lands here and round-trips; a zoned
        // value with a three-letter zone is 23 characters and takes the next branch, and a date
        // plus zone is 14 and takes the one after.
        if (len > 23) {
            format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        } else if (len > 20) {
            format = "yyyy-MM-dd HH:mm:ss z";
        } else if (len > 11) {
            format = "yyyy-MM-dd z";
        } else {
            format = "yyyy-MM-dd";
        }
        return DateUtils.parse(s, format);
    }

    @Override
    public final Object parse(String s) throws Exception {
        return parseDate(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return formatDate((Date) o);
    }
}
