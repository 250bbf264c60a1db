// Stand-in for Firebase Realtime Database (com.google.firebase.database): converts between Java values and the
// stored tree (String, Long, Double, Boolean and key-ordered maps), the way the library maps classes: public
// getters/setters (getFoo/isFoo -> "foo") and public fields, @PropertyName, @Exclude, @IgnoreExtraProperties;
// other instance fields not covered by a getter are mapped by their name too (Kotlin vals keep their data).
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ValueMapper {

    private static final String TAG = "FirebaseDatabase";

    private ValueMapper() {
    }

    // ---- key order ----

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        if (key.equals("-0") || key.length() > 1 && (key.charAt(0) == '0' || key.startsWith("-0"))) {
            return null;
        }
        try {
            long v = Long.parseLong(key);
            return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Keys that are 32-bit integers come first in numeric order, then the others in string order. */
    static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(ValueMapper::compareKeys);
    }

    /** Order of stored values: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }

    static void validateKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/\\u0000-\\u001F\\u007F].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + key
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    // ---- Java -> tree ----

    static boolean isServerValue(Object v) {
        return v instanceof Map && ((Map<?, ?>) v).size() == 1 && ((Map<?, ?>) v).containsKey(".sv");
    }

    /** The stored form of a value (null for nothing). Server-value placeholders are kept for resolve(). */
    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (isServerValue(value)) {
            return value;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                validateKey(key);
                Object child = toTree(e.getValue());
                if (child != null) {
                    node.put(key, child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            TreeMap<String, Object> node = newNode();
            for (int i = 0; i < items.size(); i++) {
                Object child = toTree(items.get(i));
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        TreeMap<String, Object> node = newNode();
        for (Prop p : props(value.getClass()).values()) {
            if (!p.readable()) {
                continue;
            }
            Object child = toTree(p.get(value));
            if (child != null) {
                node.put(p.name, child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        return n.longValue();
    }

    /** Replaces server-value placeholders: timestamp by the current time, increment by old + delta. */
    static Object resolve(Object value, Object old, long now) {
        if (isServerValue(value)) {
            Object sv = ((Map<?, ?>) value).get(".sv");
            if ("timestamp".equals(sv)) {
                return now;
            }
            if (sv instanceof Map && ((Map<?, ?>) sv).containsKey("increment")) {
                Object delta = ((Map<?, ?>) sv).get("increment");
                Number base = old instanceof Number ? (Number) old : 0L;
                if (base instanceof Long && delta instanceof Long) {
                    return (Long) base + (Long) delta;
                }
                return number(base.doubleValue() + ((Number) delta).doubleValue());
            }
            throw new DatabaseException("Unknown server value: " + sv);
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = newNode();
            Map<?, ?> oldMap = old instanceof Map ? (Map<?, ?>) old : null;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                node.put((String) e.getKey(), resolve(e.getValue(), oldMap == null ? null : oldMap.get(e.getKey()), now));
            }
            return node;
        }
        return value;
    }

    // ---- tree -> Java ----

    /** The plain form getValue() returns: Map, List (for array-like nodes), String, Long, Double, Boolean. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        boolean arrayLike = !map.isEmpty();
        int max = -1;
        for (Object k : map.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            result.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return result;
    }

    private static DatabaseException cannotConvert(Object node, String target) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromTree(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return fromTree(node, upper.length > 0 ? upper[0] : Object.class);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            Class<?> raw = (Class<?>) pt.getRawType();
            if (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw)) {
                return toList(node, pt.getActualTypeArguments()[0], raw);
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(node instanceof Map)) {
                    throw cannotConvert(node, "Map");
                }
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                    result.put((String) e.getKey(), fromTree(e.getValue(), pt.getActualTypeArguments()[1]));
                }
                return result;
            }
            return fromTree(node, raw);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            throw new DatabaseException("Unsupported type: " + type);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return toPlain(node);
        }
        if (cls == String.class) {
            if (node instanceof String) {
                return node;
            }
            throw cannotConvert(node, "String");
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            throw cannotConvert(node, "boolean");
        }
        if (cls == Long.class || cls == long.class) {
            if (node instanceof Long) {
                return node;
            }
            throw cannotConvert(node, "long");
        }
        if (cls == Integer.class || cls == int.class) {
            if (node instanceof Long && (Long) node >= Integer.MIN_VALUE && (Long) node <= Integer.MAX_VALUE) {
                return ((Long) node).intValue();
            }
            throw cannotConvert(node, "int");
        }
        if (cls == Double.class || cls == double.class) {
            if (node instanceof Number) {
                return ((Number) node).doubleValue();
            }
            throw cannotConvert(node, "double");
        }
        if (cls == Float.class || cls == float.class) {
            if (node instanceof Number) {
                return ((Number) node).floatValue();
            }
            throw cannotConvert(node, "float");
        }
        if (cls.isEnum()) {
            if (node instanceof String) {
                try {
                    return Enum.valueOf((Class<Enum>) cls, (String) node);
                } catch (IllegalArgumentException e) {
                    throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + node + "\"");
                }
            }
            throw cannotConvert(node, cls.getName());
        }
        if (List.class.isAssignableFrom(cls) || Collection.class.isAssignableFrom(cls)) {
            return toList(node, Object.class, cls);
        }
        if (Map.class.isAssignableFrom(cls)) {
            if (node instanceof Map) {
                return toPlain(node);
            }
            throw cannotConvert(node, "Map");
        }
        if (cls.isArray() || cls.isPrimitive() || Number.class.isAssignableFrom(cls) || cls == Character.class) {
            throw new DatabaseException("Deserializing to " + cls.getName() + " is not supported");
        }
        if (!(node instanceof Map)) {
            throw cannotConvert(node, cls.getName());
        }
        return toBean((Map<String, Object>) node, cls);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toList(Object node, Type elementType, Class<?> raw) {
        Collection<Object> result = raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                ? new ArrayList<>() : (Collection<Object>) instantiate(raw);
        Object plain = node instanceof Map ? toPlain(node) : node;
        if (plain instanceof List) {
            Map<?, ?> map = (Map<?, ?>) node;
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                result.add(fromTree(map.get(String.valueOf(i)), elementType));
            }
            return result;
        }
        if (node instanceof Map) {
            for (Object child : ((Map<?, ?>) node).values()) {
                result.add(fromTree(child, elementType));
            }
            return result;
        }
        throw cannotConvert(node, "List");
    }

    private static Object instantiate(Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create " + cls.getName(), e);
        }
    }

    private static Object toBean(Map<String, Object> node, Class<?> cls) {
        Object bean = instantiate(cls);
        Map<String, Prop> props = props(cls);
        for (Map.Entry<String, Object> e : node.entrySet()) {
            Prop p = props.get(e.getKey());
            if (p == null || !p.writable()) {
                if (!cls.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w(TAG, "No setter/field for " + e.getKey() + " found on class " + cls.getName());
                }
                continue;
            }
            p.set(bean, fromTree(e.getValue(), p.type()));
        }
        return bean;
    }

    // ---- properties of a class ----

    private static final class Prop {
        final String name;
        Method getter;
        Method setter;
        Field field;

        Prop(String name) {
            this.name = name;
        }

        boolean readable() {
            return getter != null || field != null;
        }

        boolean writable() {
            return setter != null || field != null;
        }

        Type type() {
            if (setter != null) {
                return setter.getGenericParameterTypes()[0];
            }
            if (field != null) {
                return field.getGenericType();
            }
            return getter.getGenericReturnType();
        }

        Object get(Object bean) {
            try {
                return getter != null ? getter.invoke(bean) : field.get(bean);
            } catch (Exception e) {
                throw new DatabaseException("Could not read property " + name + " of " + bean.getClass().getName(), e);
            }
        }

        void set(Object bean, Object value) {
            try {
                if (setter != null) {
                    setter.invoke(bean, value);
                } else if (value != null || !field.getType().isPrimitive()) {
                    field.set(bean, value);
                }
            } catch (Exception e) {
                throw new DatabaseException("Could not set property " + name + " of " + bean.getClass().getName(), e);
            }
        }
    }

    private static final Map<Class<?>, Map<String, Prop>> PROPS = new ConcurrentHashMap<>();

    private static String decapitalize(String name) {
        char[] chars = name.toCharArray();
        int i = 0;
        while (i < chars.length && Character.isUpperCase(chars[i])) {
            chars[i] = Character.toLowerCase(chars[i]);
            i++;
        }
        return new String(chars);
    }

    private static String propertyName(java.lang.reflect.AnnotatedElement element, String fallback) {
        PropertyName annotation = element.getAnnotation(PropertyName.class);
        return annotation != null ? annotation.value() : fallback;
    }

    private static Map<String, Prop> props(Class<?> cls) {
        Map<String, Prop> cached = PROPS.get(cls);
        if (cached != null) {
            return cached;
        }
        Map<String, Prop> props = new LinkedHashMap<>();
        Map<String, String> fieldToProp = new HashMap<>();
        for (Method m : cls.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class
                    || m.getParameterCount() != 0 || m.getReturnType() == void.class || m.isBridge()
                    || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String n = m.getName();
            String base;
            if (n.startsWith("get") && n.length() > 3) {
                base = n.substring(3);
            } else if (n.startsWith("is") && n.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                base = n.substring(2);
                fieldToProp.put(n, decapitalize(base));
            } else {
                continue;
            }
            String name = propertyName(m, decapitalize(base));
            fieldToProp.put(decapitalize(base), name);
            fieldToProp.put(Character.toLowerCase(base.charAt(0)) + base.substring(1), name);
            props.computeIfAbsent(name, Prop::new).getter = m;
        }
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !n.startsWith("set")
                    || n.length() <= 3 || m.isAnnotationPresent(Exclude.class) || m.isBridge()) {
                continue;
            }
            String name = propertyName(m, decapitalize(n.substring(3)));
            Prop p = props.get(name);
            if (p != null) {
                p.setter = m;
            } else {
                props.computeIfAbsent(name, Prop::new).setter = m;
            }
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().contains("$") || f.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                String name = f.isAnnotationPresent(PropertyName.class)
                        ? propertyName(f, f.getName())
                        : fieldToProp.getOrDefault(f.getName(), f.getName());
                Prop p = props.get(name);
                if (p == null) {
                    p = new Prop(name);
                    props.put(name, p);
                }
                if (p.field == null) {
                    f.setAccessible(true);
                    p.field = f;
                }
            }
        }
        PROPS.put(cls, props);
        return props;
    }
}
