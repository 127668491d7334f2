/*
 * Holds a reflected field with the XML name it maps to. The constructor is package-private, so
 * only the subclasses in this package create one.
 */
package com.ebay.jxb.binding;

import java.lang.reflect.Field;

/**
 * A bound field and the XML name it is bound to.
 */
public abstract class Property {
    private final Field field;

    private final String name;

    Property(Field field, String name) {
        this.field = field;
        this.name = name;
    }

    public Field getField() {
        return field;
    }

    public String getName() {
        return name;
    }
}
