/*
 * Unchecked exception thrown by converters, such as the character and locale ones, when input text
 * cannot be converted.
 */
package com.ebay.jxb.converter;

public final class ConversionException extends RuntimeException {
    public ConversionException() {
    }

    public ConversionException(String message) {
        super(message);
    }
}
