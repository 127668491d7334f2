/*
 * Serializes an object graph to JSON with JSONStringer, writing the top-level object directly with
 * no root wrapper key. writeObject reads the bindings ObjectInfo finds: attributes first, then the
 * anonymous value, then element and list properties. writeProperty picks each key, and writeValue
 * either formats a scalar Converters supports or recurses into a nested object. Attributes keep
 * their plain names and the anonymous value uses the key Value, so both share one key space with
 * elements.
 */
package com.ebay.jxb.core;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

import com.ebay.jxb.binding.AttributeProperty;
import com.ebay.jxb.binding.ElementProperty;
import com.ebay.jxb.binding.ListProperty;
import com.ebay.jxb.binding.ValueProperty;
import com.ebay.jxb.converter.Converters;

public class JSONMarshaller4Shopping implements IMarshaller {
    /**
     * Numbers and Booleans stay native JSON types; other values become the string
     * Converters.format gives for their runtime class.
     */
    private static Object convertValue(Object o) throws Exception {
        return ((o instanceof Number) || (o instanceof Boolean)) ? o : Converters.format(o, o.getClass());
    }

    /**
     * Appends the text char by char and flushes without closing, so the caller still owns the
     * writer.
     */
    private static void writeString(String s, Writer writer) throws Exception {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            writer.append(chars[i]);
        }
        writer.flush();
    }

    private void writeObject(JSONStringer writer, Object o) throws Exception {
        ObjectInfo oInfo = ObjectInfo.of(o);

        // write object start tag
        writer.object();

        // write attributes & anonymous value
        Map<String, AttributeProperty> attributeAttrs = oInfo.getAttributes();
        for (String propName : attributeAttrs.keySet()) {
            AttributeProperty attribute = attributeAttrs.get(propName);
            Object value = attribute.getField().get(o);
            if (value == null) {
                continue;
            } else {
                writeProperty(writer, value, attribute);
            }
        }
        ValueProperty vAttr = oInfo.getValueProperty();
        if (vAttr != null) {
            Object value = vAttr.getField().get(o);
            if (value != null) {
                writeProperty(writer, value, vAttr);
            }
        }

        // write object properties
        Object value;
        Map<String, Object> props = oInfo.getProperties();
        for (String key : props.keySet()) {
            Object prop = props.get(key);
            // Only element and list bindings are read here; other entries in the property map are
            // skipped, and null fields add no key.
            if (prop instanceof ElementProperty) {
                ElementProperty p = (ElementProperty) prop;
                value = p.getField().get(o);
            } else if (prop instanceof ListProperty) {
                ListProperty p = (ListProperty) prop;
                value = p.getField().get(o);
            } else continue;
            if (value == null) {
                continue;
            } else {
                writeProperty(writer, value, prop);
            }
        }

        // write object end tag
        writer.endObject();
    }

    private void writeProperty(JSONStringer writer, Object value, Object attr) throws Exception {
        if (attr instanceof AttributeProperty) {
            AttributeProperty attribute = (AttributeProperty) attr;
            // The attribute name is used as the key as is, with no prefix.
            writer.key(attribute.getName());
            writer.value(convertValue(value));
        } else if (attr instanceof ValueProperty) {
            // anonymous value
            writer.key("Value");
            writer.value(convertValue(value));
        } else if (attr instanceof ListProperty) {
            ListProperty aRef = (ListProperty) attr;
            List list = (List) value;
            // An empty list is left out entirely and null items are skipped, so [a, null, b]
            // becomes a two-entry array.
            if (list.size() > 0) {
                writer.key(aRef.getName());
                writer.array();
                for (Object o : list) {
                    if (o == null) {
                        continue;
                    }
                    writeValue(writer, o);
                }
                writer.endArray();
            }
        } else if (attr instanceof ElementProperty) {
            ElementProperty oRef = (ElementProperty) attr;
            writer.key(oRef.getName());
            writeValue(writer, value);
        }
    }

    private void writeValue(JSONStringer writer, Object value) throws Exception {
        // Types Converters supports are written as scalars; anything else is treated as a bound
        // object and recursed into.
        if (Converters.isSupported(value.getClass())) {
            writer.value(convertValue(value));
        } else {
            writeObject(writer, value);
        }
    }

    @Override
    public String write(Object instance) throws Exception {
        if (instance == null) {
            throw new IllegalArgumentException("Can not marshall null instance!");
        }

        JSONStringer writer = new JSONStringer();

        // write details
        writeObject(writer, instance);

        return writer.toString();
    }

    @Override
    public void write(Object instance, OutputStream out) throws Exception {
        // Wraps the stream in a UTF-8 writer, which is flushed after writing but not closed, so
        // the stream stays open.
        write(instance, new OutputStreamWriter(out, "utf-8"));
    }

    @Override
    public void write(Object instance, Writer writer) throws Exception {
        // Both null checks run before any output: the writer is checked here, and a null instance
        // is rejected inside write(Object).
        if (writer == null) {
            throw new IllegalArgumentException("Writer is null!");
        }
        writeString(write(instance), writer);
    }
}
