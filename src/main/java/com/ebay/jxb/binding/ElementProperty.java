/*
 * Ties one field to a child element name; ObjectBuilder and XMLMarshaller tell it apart from a
 * list by its type alone.
 */
package com.ebay.jxb.binding;

import java.lang.reflect.Field;

/**
 * A field bound to one child element by @Element: a scalar as text, any other type as a nested
 * object under this element name.
 */
public final class ElementProperty extends Property {
    public ElementProperty(Field field, String name) {
        super(field, name);
    }
}
