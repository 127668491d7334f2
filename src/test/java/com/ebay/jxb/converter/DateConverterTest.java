/*
 * Checks that DateConverter parses and formats timestamps in UTC.
 */
package com.ebay.jxb.converter;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;

public class DateConverterTest {
    @Test
    public void eBayTimestampRoundTripsInUtc() throws Exception {
        Date d = DateConverter.parseDate("2026-12-15T18:05:07.250Z");
        // getTime is milliseconds since the epoch in UTC, so the assert holds whatever the
        // machine's time zone.
        assertEquals(1797357907250L, d.getTime());
        // Formatting the parsed Date must give back the exact input, milliseconds and Z included.
        assertEquals("2026-12-15T18:05:07.250Z", DateConverter.formatDate(d));
        // shorter forms pick their own pattern by length
        assertEquals(1797292800000L, DateConverter.parseDate("2026-12-15").getTime());
    }
}
