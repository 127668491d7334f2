/*
 * Converts one value type to and from text; either direction may throw.
 */
package com.ebay.jxb.converter;

/**
 * Pairs a string parser with its formatter for one value type.
 */
public interface Converter<T> {
    public T parse(String s) throws Exception;

    public String format(T o) throws Exception;
}
