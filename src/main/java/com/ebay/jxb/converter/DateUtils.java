/*
 * Formats and parses dates with SimpleDateFormat instances cached per thread and per pattern, each
 * set to UTC. Both public methods go through getFormat, which builds a format the first time a
 * thread uses a pattern and reuses it after that.
 */
package com.ebay.jxb.converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public final class DateUtils {
    /**
     * SimpleDateFormat keeps mutable state while it works, so each thread gets its own
     * pattern-to-format map instead of sharing instances.
     */
    private static final ThreadLocal<Map<String, DateFormat>> formatCache = new ThreadLocalHashMap();

    public static String format(Date date, String pattern) {
        return getFormat(pattern).format(date);
    }

    private static final DateFormat getFormat(String pattern) {
        Map<String, DateFormat> cache = formatCache.get();
        DateFormat f = cache.get(pattern);
        if (f == null) {
            f = new SimpleDateFormat(pattern);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            cache.put(pattern, f);
        }
        return f;
    }

    public static Date parse(String s, String pattern) throws ParseException {
        return getFormat(pattern).parse(s);
    }
}
