/*
 * Converts a constant name to a value of the enum class given at construction, and a value back to
 * its name().
 */
package com.ebay.jxb.converter;

final class EnumConverter implements Converter {
    private final Class enumType;

    public EnumConverter(Class enumType) {
        this.enumType = enumType;
    }

    // unknown constant names yield null
    private Enum lookup(String s) {
        Enum e = null;
        try {
            // Names match exactly and case-sensitively, so "red" does not find a constant RED.
            e = Enum.valueOf(this.enumType, s);
        } catch (IllegalArgumentException iae) {
        }
        return e;
    }

    @Override
    public final Object parse(String s) throws Exception {
        return lookup(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Enum) o).name();
    }
}
