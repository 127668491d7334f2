/*
 * Converts text to a URL and back; text without a known protocol raises MalformedURLException.
 */
package com.ebay.jxb.converter;

import java.net.URL;

final class UrlConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return new URL(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((URL) o).toString();
    }
}
