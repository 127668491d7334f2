/*
 * Maps text to a Boolean and back; any text other than "true", in any letter case, parses to false
 * rather than failing.
 */
package com.ebay.jxb.converter;

final class BooleanConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Boolean.valueOf(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Boolean) o).toString();
    }
}
