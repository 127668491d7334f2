/*
 * Wraps the field that takes an element's text; unlike Property it carries no name, since text has
 * none.
 */
package com.ebay.jxb.binding;

import java.lang.reflect.Field;

/**
 * The @Text field, which holds the element's own text.
 */
public final class ValueProperty {
    private final Field field;

    public ValueProperty(Field field) {
        this.field = field;
    }

    public Field getField() {
        return field;
    }
}
