/*
 * Keeps a stack of frames, one per open element. startElement decides from the parent's binding
 * what the new frame is, text appends to the top frame, and endElement converts the gathered text
 * and stores it in the bean below. Callers must pair every startElement with an endElement, and
 * send a tag's attributes right after its startElement. getResult holds the root bean from the
 * first startElement on.
 */
package com.ebay.jxb.core;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import com.ebay.jxb.binding.AttributeProperty;
import com.ebay.jxb.binding.ElementProperty;
import com.ebay.jxb.binding.ListProperty;
import com.ebay.jxb.binding.ValueProperty;
import com.ebay.jxb.converter.Converters;

/**
 * Builds an object from the events of a document (elements, attributes, text), as the XML and
 * JSON unmarshallers hand them on. Names are matched by local name; an unknown element is skipped
 * with everything inside it. Objects come from their no-arg constructors, so field initialisers
 * stay, and a value that parses to null leaves the field as it was.
 */
final class ObjectBuilder {
    /**
     * One open element: a bean being filled, a scalar of the bean below it (property set), or a
     * skipped one.
     */
    private static final class Frame {
        /**
         * Null for scalar and skipped frames; a child of a frame with no bean is always skipped,
         * which drops an unknown element's whole subtree.
         */
        final Object bean;

        final ObjectInfo info;

        final Object property;

        /**
         * Gathers all character data directly inside this element, whitespace between child
         * elements included.
         */
        final StringBuilder text = new StringBuilder();

        Frame(Object bean, ObjectInfo info, Object property) {
            this.bean = bean;
            this.info = info;
            this.property = property;
        }
    }

    private final Class<?> type;

    private final ArrayDeque<Frame> stack = new ArrayDeque<Frame>();

    private Object result;

    ObjectBuilder(Class<?> type) {
        this.type = type;
    }

    Object getResult() {
        return result;
    }

    /**
     * The caller attaches the new bean to its parent before its contents arrive, so list items
     * keep document order.
     */
    private Object pushBean(Class<?> beanType) throws Exception {
        ObjectInfo info = ObjectInfo.of(beanType);
        Object bean = info.newInstance();
        stack.push(new Frame(bean, info, null));
        return bean;
    }

    /**
     * A null from Converters.parse, such as blank text for an int, leaves the current value, for
     * example an initialiser's.
     */
    private static void set(Field f, Object owner, Object value) throws Exception {
        if (value != null) {
            f.set(owner, value);
        }
    }

    /**
     * A list set by an initialiser is appended to; a null field gets a new ArrayList. Null items
     * are dropped.
     */
    @SuppressWarnings("unchecked")
    private static void add(ListProperty p, Object owner, Object item) throws Exception {
        if (item != null) {
            List<Object> list = (List<Object>) p.getField().get(owner);
            if (list == null) {
                list = new ArrayList<Object>();
                p.getField().set(owner, list);
            }
            list.add(item);
        }
    }

    /**
     * The first element is the root, whatever its name.
     */
    void startElement(String name) throws Exception {
        if (stack.isEmpty()) {
            result = pushBean(type);
            return;
        }
        Frame parent = stack.peek();
        // Element names and list entries share one table, so one get finds either kind.
        Object prop = (parent.bean == null) ? null : parent.info.getProperties().get(name);
        if (prop instanceof ElementProperty) {
            Field f = ((ElementProperty) prop).getField();
            // Example: <Price>1.5</Price> for a double field pushes a property frame; endElement
            // parses "1.5" and sets it on the bean below.
            if (Converters.isSupported(f.getType())) {
                stack.push(new Frame(null, null, prop));
            } else {
                f.set(parent.bean, pushBean(f.getType()));
            }
        } else if (prop instanceof ListProperty) {
            ListProperty p = (ListProperty) prop;
            if (Converters.isSupported(p.getItemType())) {
                stack.push(new Frame(null, null, prop));
            } else {
                add(p, parent.bean, pushBean(p.getItemType()));
            }
        } else {
            // Unknown names, and any child of a scalar or skipped frame, get an empty frame whose
            // text is discarded.
            stack.push(new Frame(null, null, null));
        }
    }

    /**
     * Sets an attribute of the open bean; false when the bean has no attribute of that name.
     */
    boolean attribute(String name, String value) throws Exception {
        Frame top = stack.peek();
        // Attributes on a scalar or skipped element are ignored and report false.
        AttributeProperty p = (top.bean == null) ? null : top.info.getAttributes().get(name);
        if (p != null) {
            set(p.getField(), top.bean, Converters.parse(value, p.getField().getType()));
        }
        return p != null;
    }

    void text(String s) {
        stack.peek().text.append(s);
    }

    void endElement() throws Exception {
        Frame top = stack.pop();
        // The popped frame picks the target: its own bean's @Text field, or the field or list of
        // the bean now on top.
        String text = top.text.toString();
        if (top.bean != null) {
            ValueProperty v = top.info.getValueProperty();
            if (v != null) {
                set(v.getField(), top.bean, Converters.parse(text, v.getField().getType()));
            }
        } else if (top.property instanceof ElementProperty) {
            Field f = ((ElementProperty) top.property).getField();
            set(f, stack.peek().bean, Converters.parse(text, f.getType()));
        } else if (top.property instanceof ListProperty) {
            ListProperty p = (ListProperty) top.property;
            add(p, stack.peek().bean, Converters.parse(text, p.getItemType()));
        }
    }
}
