// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): an immutable copy of one
// node of the in-memory database tree (see FirebaseDatabase), with its children in query order.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** A leaf value (String, Long, Double, Boolean), a Map of child nodes, or null when nothing is stored. */
    private final Object node;
    private final List<String> order;

    DataSnapshot(String key, Object node, List<String> order) {
        this.key = key;
        this.node = node;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /** A copy of the node: Map for a branch, else the leaf value. */
    public Object getValue() {
        // A branch always comes back as a Map here, while the real client returns a List when its
        // keys look like array indexes.
        return FirebaseDatabase.copy(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(node, type);
    }

    public DataSnapshot child(String path) {
        Object current = node;
        String last = key;
        for (String segment : FirebaseDatabase.segments(path)) {
            current = current instanceof Map ? ((Map<?, ?>) current).get(segment) : null;
            last = segment;
        }
        return new DataSnapshot(last, current, null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) node;
            List<String> keys = order != null ? order : FirebaseDatabase.sortedKeys(map, null);
            for (String childKey : keys) children.add(new DataSnapshot(childKey, map.get(childKey), null));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + node + " }";
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) return null;
        if (type == Object.class || type.isInstance(value) && !(value instanceof Number)) return type.cast(value);
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
            if (type == Float.class || type == float.class) return number.floatValue();
            if (type == Short.class || type == short.class) return number.shortValue();
            if (type == Byte.class || type == byte.class) return number.byteValue();
        }
        if (type == Boolean.class || type == boolean.class) return (Boolean) value;
        if (!(value instanceof Map)) return type.cast(value);
        return toBean((Map<?, ?>) value, type);
    }

    /** Fills the fields of a new instance from the child of the same key, or of the key its PropertyName gives. */
    private static Object toBean(Map<?, ?> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                // Every non-static, non-transient field is filled and a PropertyName on a method
                // is ignored, while the real mapper works through public fields and setters.
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                    PropertyName name = field.getAnnotation(PropertyName.class);
                    Object child = map.get(name != null ? name.value() : field.getName());
                    if (child == null) continue;
                    field.setAccessible(true);
                    field.set(bean, convert(child, field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // The real client throws DatabaseException for a class it cannot map.
            throw new IllegalArgumentException("Cannot convert " + map + " to " + type.getName(), e);
        }
    }
}
