/*
 * Builds the whole document in a StringBuilder by recursion. write names the root and calls
 * writeObject, which writes one bean's start tag with its attributes, its text, then each property
 * through writeValue; writeValue writes a scalar inline or recurses for a bean. The namespace in
 * effect is passed down so that a declaration appears only where it changes.
 */
package com.ebay.jxb.core;

import java.io.OutputStream;
import java.io.Writer;
import java.util.List;

import com.ebay.jxb.binding.AttributeProperty;
import com.ebay.jxb.binding.ElementProperty;
import com.ebay.jxb.binding.ListProperty;
import com.ebay.jxb.binding.RootElement;
import com.ebay.jxb.binding.ValueProperty;
import com.ebay.jxb.converter.Converters;

/**
 * Writes the XML form: the root element is named by @Root (else ObjectInfo.getName) and carries the
 * @Namespace URI as the default namespace, which children inherit; a nested object declares its own
 * only where the URI changes. Attributes go on the start tag, the @Text value is the content, each
 * element property is one child element under its own name, and each list item one element named
 * by the entry, with no wrapper. Null fields and empty lists are left out.
 */
public class XMLMarshaller implements IMarshaller {
    /**
     * Ampersand is replaced first so the entities added after it are not escaped twice.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void writeObject(StringBuilder out, String name, Object o, String namespaceURI) throws Exception {
        ObjectInfo oInfo = ObjectInfo.of(o);
        out.append('<').append(name);
        RootElement root = oInfo.getRootElement();
        // Example: a root with URI a writes xmlns="a"; a child whose class also says a writes
        // none; one saying b writes xmlns="b" and passes b down.
        if (root != null && root.getNamespaceURI().length() != 0 && !root.getNamespaceURI().equals(namespaceURI)) {
            namespaceURI = root.getNamespaceURI();
            out.append(" xmlns=\"").append(escape(namespaceURI)).append('"');
        }
        for (AttributeProperty attribute : oInfo.getAttributes().values()) {
            // Formatted by runtime class, so an enum constant with a body still finds its enum's
            // converter.
            Object value = attribute.getField().get(o);
            if (value != null) {
                out.append(' ').append(attribute.getName()).append("=\"")
                        .append(escape(Converters.format(value, value.getClass()))).append('"');
            }
        }
        out.append('>');

        ValueProperty vAttr = oInfo.getValueProperty();
        if (vAttr != null) {
            Object value = vAttr.getField().get(o);
            if (value != null) {
                // Text goes before any child element, so mixed content puts all text first.
                out.append(escape(Converters.format(value, value.getClass())));
            }
        }
        for (Object prop : oInfo.getProperties().values()) {
            if (prop instanceof ElementProperty) {
                ElementProperty p = (ElementProperty) prop;
                Object value = p.getField().get(o);
                if (value != null) {
                    // The child element takes the property's name, not the nested class's @Root
                    // name.
                    writeValue(out, p.getName(), value, namespaceURI);
                }
            } else if (prop instanceof ListProperty) {
                ListProperty p = (ListProperty) prop;
                List<?> list = (List<?>) p.getField().get(o);
                if (list != null) {
                    for (Object item : list) {
                        if (item != null) {
                            writeValue(out, p.getName(), item, namespaceURI);
                        }
                    }
                }
            }
        }
        out.append("</").append(name).append('>');
    }

    private void writeValue(StringBuilder out, String name, Object value, String namespaceURI) throws Exception {
        // Decided by runtime class: a field declared Object holding an Integer is written as text.
        if (Converters.isSupported(value.getClass())) {
            out.append('<').append(name).append('>').append(escape(Converters.format(value, value.getClass())))
                    .append("</").append(name).append('>');
        } else {
            writeObject(out, name, value, namespaceURI);
        }
    }

    @Override
    public String write(Object instance) throws Exception {
        if (instance == null) {
            throw new IllegalArgumentException("Cannot marshall null instance!");
        }
        String name = ObjectInfo.of(instance).getName();
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // Passing null as the inherited namespace makes any URI on the root be declared.
        writeObject(out, name, instance, null);
        return out.toString();
    }

    @Override
    public void write(Object instance, OutputStream out) throws Exception {
        // UTF-8; flushed and left open, like the JSON marshallers.
        out.write(write(instance).getBytes("UTF-8"));
        out.flush();
    }

    @Override
    public void write(Object instance, Writer writer) throws Exception {
        writer.write(write(instance));
        writer.flush();
    }
}
