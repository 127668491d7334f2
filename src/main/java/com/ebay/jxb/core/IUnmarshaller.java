/*
 * Contract for reading text into an instance of a requested class, taken from a character reader,
 * a string or a byte stream.
 */
package com.ebay.jxb.core;

import java.io.InputStream;
import java.io.Reader;

public interface IUnmarshaller {
    public <T> T read(Class<? extends T> targetClass, Reader reader) throws Exception;

    public <T> T read(Class<? extends T> targetClass, String xml) throws Exception;

    public <T> T read(Class<? extends T> targetClass, InputStream in) throws Exception;
}
