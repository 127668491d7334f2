/*
 * Binds a list field and works out its item class once, at construction. That class decides
 * whether each item is read and written as text or as a nested object.
 */
package com.ebay.jxb.binding;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A java.util.List field bound by @ElementList: each item is one child element named by the entry
 * (getName), written inline with no wrapper element.
 */
public final class ListProperty extends Property {
    private final Class<?> itemType;

    public ListProperty(Field field, String name) {
        super(field, name);
        // The item type is the list's type argument; a raw list holds strings.
        Type type = field.getGenericType();
        Type arg = (type instanceof ParameterizedType) ? ((ParameterizedType) type).getActualTypeArguments()[0]
                : String.class;
        // A type argument that is not a plain class, such as a wildcard or List<List<X>>, also
        // falls back to String.
        this.itemType = (arg instanceof Class) ? (Class<?>) arg : String.class;
    }

    public Class<?> getItemType() {
        return itemType;
    }
}
