/*
 * Serializes an object graph to JSON text with org.json's JSONStringer and wraps the result in a
 * single-key root object. write(Object) opens that root and names it. writeObject then reads the
 * bound attributes, the anonymous value and the element and list properties. For each of these,
 * writeProperty picks the JSON key by binding kind. writeValue decides whether a value is a scalar
 * Converters can format or a nested object to recurse into. Null fields, null list items and empty
 * lists produce no output.
 */
package com.ebay.jxb.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

import com.ebay.jxb.binding.AttributeProperty;
import com.ebay.jxb.binding.ElementProperty;
import com.ebay.jxb.binding.ListProperty;
import com.ebay.jxb.binding.RootElement;
import com.ebay.jxb.binding.ValueProperty;
import com.ebay.jxb.converter.Converters;

public class JSONMarshaller4SOA implements IMarshaller {
    /**
     * Numbers and Booleans stay native JSON numbers and booleans; any other value becomes the
     * string Converters.format returns for its runtime class.
     */
    private static Object convertValue(Object o) throws Exception {
        return ((o instanceof Number) || (o instanceof Boolean)) ? o : Converters.format(o, o.getClass());
    }

    /**
     * Copies the text one char at a time and then flushes, leaving the writer open for the caller
     * to close.
     */
    private static void writeString(String s, Writer writer) throws IOException {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            writer.append(chars[i]);
        }
        writer.flush();
    }

    /**
     * Reads each field by reflection through the bindings ObjectInfo collects for the object's
     * class. It emits attributes first, then the anonymous value, then elements and lists, in
     * their maps' key-set order.
     */
    private void writeObject(JSONStringer writer, Object o) throws Exception {
        ObjectInfo oInfo = ObjectInfo.of(o);

        // write object start tag
        writer.object();

        // xml attributes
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

    /**
     * An empty list writes neither key nor brackets, so the property is left out instead of
     * appearing as [].
     */
    private void writeArray(JSONStringer writer, Object value, ListProperty arrayAttr) throws Exception {
        List list = ((List) value);
        if (list.size() > 0) {
            writer.key(arrayAttr.getName());
            writer.array();
            for (Object o : list) {
                // Null items are dropped, so a list [a, null, b] serializes as two entries.
                if (o == null) {
                    continue;
                }
                writeValue(writer, o);
            }
            writer.endArray();
        }
    }

    private void writeProperty(JSONStringer writer, Object value, Object attr) throws Exception {
        if (attr instanceof AttributeProperty) {
            AttributeProperty property = (AttributeProperty) attr;
            // An @ prefix tells attributes apart from elements, so an attribute named id becomes
            // the key @id.
            writer.key("@" + property.getName());
            writer.value(convertValue(value));
        } else if (attr instanceof ValueProperty) {
            // The text content of an element that has attributes goes under the fixed key
            // __value__, beside its @ keys.
            writer.key("__value__");
            writer.value(convertValue(value));
        } else if (attr instanceof ElementProperty) {
            ElementProperty property = (ElementProperty) attr;
            writer.key(property.getName());
            writeValue(writer, value);
        } else if (attr instanceof ListProperty) {
            ListProperty property = (ListProperty) attr;
            writeArray(writer, value, property);
        }
    }

    private void writeValue(JSONStringer writer, Object value) throws Exception {
        // Only types Converters supports become JSON scalars; any other value is treated as a
        // bound object and recursed into.
        if (Converters.isSupported(value.getClass())) {
            writer.value(convertValue(value));
        } else {
            this.writeObject(writer, value);
        }
    }

    @Override
    public String write(Object instance) throws Exception {
        if (instance == null) {
            throw new IllegalArgumentException("Cannot marshall null instance!");
        }

        JSONStringer writer = new JSONStringer();

        // write root start
        writer.object();

        ObjectInfo oInfo = ObjectInfo.of(instance);
        RootElement rootAttr = oInfo.getRootElement();
        // A missing root binding, or one with an empty name, falls back to the ObjectInfo name,
        // giving output shaped like {"Name":{...}}.
        String name = (rootAttr != null && rootAttr.getName().length() != 0) ? rootAttr.getName() : oInfo
                .getName();
        writer.key(name);

        // write details
        writeObject(writer, instance);

        // write root end
        writer.endObject();

        return writer.toString();
    }

    @Override
    public void write(Object instance, OutputStream out) throws Exception {
        // Bytes are written as UTF-8 whatever the platform default; the wrapping writer is flushed
        // but not closed, so the stream stays open.
        write(instance, new OutputStreamWriter(out, "utf-8"));
    }

    @Override
    public void write(Object instance, Writer writer) throws Exception {
        if (writer == null) {
            throw new IllegalArgumentException("Writer is null!");
        }
        writeString(write(instance), writer);
    }
}
