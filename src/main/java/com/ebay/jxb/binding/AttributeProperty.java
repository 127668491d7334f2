/*
 * Binds one field to an attribute name; it adds nothing to Property, so only its type sets it
 * apart.
 */
package com.ebay.jxb.binding;

import java.lang.reflect.Field;

/**
 * A field bound to an XML attribute by @Attribute; the name is the annotation's, else the field's.
 */
public final class AttributeProperty extends Property {
    public AttributeProperty(Field field, String name) {
        super(field, name);
    }
}
