/*
 * Splits text on underscores into language, country and variant, and builds a Locale from them;
 * formatting uses Locale.toString.
 */
package com.ebay.jxb.converter;

import java.util.Locale;
import java.util.regex.Pattern;

final class LocaleConverter implements Converter {
    private final Pattern separator = Pattern.compile("_");

    private static Locale toLocale(String[] parts) throws Exception {
        // Missing parts default to empty and parts past the third are dropped: "en_US" gives
        // language en, country US and an empty variant.
        String[] actuals = {"", "", ""};
        for (int i = 0; i < actuals.length; ++i) {
            if (i < parts.length) {
                actuals[i] = parts[i];
            }
        }

        return new Locale(actuals[0], actuals[1], actuals[2]);
    }

    @Override
    public final Object parse(String s) throws Exception {
        String[] parts = separator.split(s);
        // Pattern.split drops trailing empty strings, so input made only of underscores, such as
        // "__", yields no parts and is rejected.
        if (parts.length <= 0) {
            throw new ConversionException("Invalid locale " + s);
        }
        return toLocale(parts);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Locale) o).toString();
    }
}
