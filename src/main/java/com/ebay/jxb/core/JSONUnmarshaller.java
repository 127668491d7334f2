/*
 * Turns a JSON document into the same start, attribute, text and end events the XML readers
 * produce, so ObjectBuilder does all the binding. Subclasses choose only the attribute prefix, the
 * text key and where the root's members sit. read(String) opens one root frame, walks the root
 * object recursively and closes it; the Reader and InputStream forms first load the whole text.
 */
package com.ebay.jxb.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The common reader of the two JSON forms: an object's keys are its attributes (after the
 * attribute prefix), its text (the value key) and its child elements; an array is a list, one
 * element per item, and a single value stands for a one-item list.
 */
abstract class JSONUnmarshaller implements IUnmarshaller {
    private final String attributePrefix;

    private final String valueKey;

    JSONUnmarshaller(String attributePrefix, String valueKey) {
        this.attributePrefix = attributePrefix;
        this.valueKey = valueKey;
    }

    /**
     * The object that holds the root's members.
     */
    abstract JSONObject rootObject(JSONObject json) throws Exception;

    private void readObject(ObjectBuilder builder, JSONObject json) throws Exception {
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = json.get(key);
            // JSON null values are dropped below, so the field keeps its initial value.
            boolean scalar = !(value instanceof JSONObject || value instanceof JSONArray);
            if (value == JSONObject.NULL) {
                continue;
            }
            // The value key is the object's text; the Shopping form may also use it for an element
            // named Value, which the element branch then finds.
            if (scalar && key.equals(valueKey)) {
                builder.text(value.toString());
            }
            // With the empty prefix every scalar key is first offered as an attribute, and it
            // becomes an element only when the bean has no attribute of that name. With "@", "@id"
            // sets attribute id, while an unbound "@x" falls through as an element named "@x",
            // which ObjectBuilder skips.
            boolean attribute = scalar && key.startsWith(attributePrefix)
                    && builder.attribute(key.substring(attributePrefix.length()), value.toString());
            if (!attribute) {
                readElement(builder, key, value);
            }
        }
    }

    /**
     * An array gives one element per item under the same name, so {"Tag":["a","b"]} adds two list
     * items; nested arrays flatten into one run.
     */
    private void readElement(ObjectBuilder builder, String name, Object value) throws Exception {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                readElement(builder, name, array.get(i));
            }
        } else if (value != JSONObject.NULL) {
            builder.startElement(name);
            if (value instanceof JSONObject) {
                readObject(builder, (JSONObject) value);
            } else {
                builder.text(value.toString());
            }
            builder.endElement();
        }
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, String json) throws Exception {
        ObjectBuilder builder = new ObjectBuilder(targetClass);
        // The name is not used: ObjectBuilder binds the first element to the target class whatever
        // it is called.
        builder.startElement("");
        readObject(builder, rootObject(new JSONObject(json)));
        builder.endElement();
        return targetClass.cast(builder.getResult());
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, Reader reader) throws Exception {
        StringBuilder json = new StringBuilder();
        char[] buffer = new char[4096];
        // Reads to the end in 4096-character chunks; the reader is not closed here.
        for (int n = reader.read(buffer); n != -1; n = reader.read(buffer)) {
            json.append(buffer, 0, n);
        }
        return read(targetClass, json.toString());
    }

    @Override
    public <T> T read(Class<? extends T> targetClass, InputStream in) throws Exception {
        // The stream is decoded as UTF-8.
        return read(targetClass, new InputStreamReader(in, "utf-8"));
    }
}
