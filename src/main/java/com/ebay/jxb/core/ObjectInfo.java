/*
 * Reads a class's annotations into name tables once and caches the result per class in a static
 * map. The constructor walks the superclass chain from the top down and binds each non-static
 * annotated field. ObjectBuilder uses the tables and newInstance to fill objects; XMLMarshaller
 * walks them in table order. The tables are filled only in the constructor.
 */
package com.ebay.jxb.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ebay.jxb.annotation.Attribute;
import com.ebay.jxb.annotation.Element;
import com.ebay.jxb.annotation.ElementList;
import com.ebay.jxb.annotation.Namespace;
import com.ebay.jxb.annotation.Root;
import com.ebay.jxb.annotation.Text;
import com.ebay.jxb.binding.AttributeProperty;
import com.ebay.jxb.binding.ElementProperty;
import com.ebay.jxb.binding.ListProperty;
import com.ebay.jxb.binding.RootElement;
import com.ebay.jxb.binding.ValueProperty;

/**
 * The binding of one class, read once from its annotations and cached: the annotated fields of the
 * class and its superclasses, superclass fields first, each in declaration order. Unannotated and
 * static fields are not bound.
 */
public final class ObjectInfo {
    /**
     * Entries are never removed, so each class is analysed once and reused by every reader and
     * writer.
     */
    private static final Map<Class<?>, ObjectInfo> cache = new ConcurrentHashMap<Class<?>, ObjectInfo>();

    private final Class<?> type;

    private final RootElement rootElement;

    private final Map<String, AttributeProperty> attributes = new LinkedHashMap<String, AttributeProperty>();

    /**
     * ElementProperty and ListProperty values, keyed by element or entry name.
     */
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    private ValueProperty valueProperty;

    /**
     * volatile so a constructor stored by one thread is seen complete by others.
     */
    private volatile Constructor<?> constructor;

    private ObjectInfo(Class<?> type) {
        this.type = type;
        Root root = type.getAnnotation(Root.class);
        Namespace ns = type.getAnnotation(Namespace.class);
        // @Namespace without @Root is ignored, since rootElement is then null.
        this.rootElement = (root == null) ? null : new RootElement(root.name(), (ns == null) ? ""
                : ns.namespaceURI());

        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(c);
        }
        // Reversed so superclass fields bind first and a subclass field with the same XML name
        // replaces the inherited entry.
        Collections.reverse(hierarchy);
        for (Class<?> c : hierarchy) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    bind(f);
                }
            }
        }
    }

    private static String nameOf(String name, Field f) {
        return (name.length() != 0) ? name : f.getName();
    }

    private void bind(Field f) {
        Attribute attribute = f.getAnnotation(Attribute.class);
        Element element = f.getAnnotation(Element.class);
        ElementList list = f.getAnnotation(ElementList.class);
        // A field with several annotations binds once, by the first of @Attribute, @Element,
        // @ElementList and @Text.
        if (attribute == null && element == null && list == null && !f.isAnnotationPresent(Text.class)) {
            return;
        }
        // The config holders are package-private but are read from other packages.
        f.setAccessible(true);
        if (attribute != null) {
            String name = nameOf(attribute.name(), f);
            // A duplicate name replaces the earlier binding, yet LinkedHashMap keeps the first
            // one's position in iteration order.
            attributes.put(name, new AttributeProperty(f, name));
        } else if (element != null) {
            String name = nameOf(element.name(), f);
            properties.put(name, new ElementProperty(f, name));
        } else if (list != null) {
            String name = nameOf(list.entry(), f);
            // Keyed by the entry name, so an element field and a list entry with the same name
            // collide in one map.
            properties.put(name, new ListProperty(f, name));
        } else {
            valueProperty = new ValueProperty(f);
        }
    }

    public static ObjectInfo of(Object o) {
        return of(o.getClass());
    }

    /**
     * Keyed by exact class: a subclass gets its own entry, with the inherited fields included.
     */
    public static ObjectInfo of(Class<?> type) {
        ObjectInfo info = cache.get(type);
        if (info == null) {
            info = new ObjectInfo(type);
            cache.put(type, info);
        }
        return info;
    }

    public Map<String, AttributeProperty> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public ValueProperty getValueProperty() {
        return valueProperty;
    }

    /**
     * Null when the class has no @Root.
     */
    public RootElement getRootElement() {
        return rootElement;
    }

    /**
     * The element name: the one @Root gives, else the simple class name.
     */
    public String getName() {
        // Example: a bare @Root on class Item gives "Item"; @Root(name = "item") gives "item".
        return (rootElement != null && rootElement.getName().length() != 0) ? rootElement.getName() : type.getSimpleName();
    }

    /**
     * A new instance through the no-arg constructor, whatever its access, so that field
     * initialisers run. The constructor is looked up on first use: not every class has one.
     */
    Object newInstance() throws Exception {
        // getDeclaredConstructor throws NoSuchMethodException when there is no no-arg constructor,
        // so only classes actually instantiated need one.
        if (constructor == null) {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            constructor = ctor;
        }
        return constructor.newInstance();
    }
}
