/*
 * Contract for writing an object out as text, either returned as a String or sent to a byte stream
 * or a character writer.
 */
package com.ebay.jxb.core;

import java.io.OutputStream;
import java.io.Writer;

public interface IMarshaller {
    public String write(Object instance) throws Exception;

    public void write(Object instance, OutputStream out) throws Exception;

    public void write(Object instance, Writer writer) throws Exception;
}
