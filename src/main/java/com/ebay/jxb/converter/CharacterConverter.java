/*
 * Converts a one-character string to a Character and back.
 */
package com.ebay.jxb.converter;

final class CharacterConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        // Empty text or text of two or more characters, such as "ab", is rejected rather than
        // truncated.
        if (s.length() != 1) {
            throw new ConversionException("Cannot convert " + s + " to a character");
        }

        return s.charAt(0);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Character) o).toString();
    }
}
