// Stand-in for Realtime Database's CustomClassMapper, which DataSnapshot.getValue(Class) uses:
// converts between the tree's plain values (String, Long, Double, Boolean, Map) and the types the
// app asks for or writes.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ServerValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CustomClassMapper {
    /** Reads a plain tree value as the given type. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        return (T) convertTo(value, type);
    }

    private static Object convertTo(Object value, Class<?> type) {
        if (value == null || type == Object.class) {
            return value;
        }
        if (type == String.class || type == Boolean.class || type == boolean.class || Map.class.isAssignableFrom(type)) {
            Class<?> expected = type == boolean.class ? Boolean.class : type;
            if (!expected.isInstance(value)) {
                throw mismatch(value, type);
            }
            return value;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            if (!(value instanceof Number)) {
                throw mismatch(value, type);
            }
            Number number = (Number) value;
            if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Integer.class || type == int.class) {
                // A Long outside the int range is truncated by intValue() here; Realtime Database
                // throws a DatabaseException for such a value instead.
                return number.intValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            } else if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
            throw mismatch(value, type);
        }
        if (type.isEnum()) {
            return enumValue(type, value);
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, type);
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String name = (String) entry.getKey();
                Method setter = setter(type, name);
                if (setter != null) {
                    setter.invoke(bean, convertTo(entry.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = field(type, name);
                if (field != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, convertTo(entry.getValue(), field.getType()));
                }
                // Properties that the class lacks are skipped, as Firebase does.
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " cannot be read from the database: " + e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, Object value) {
        if (!(value instanceof String)) {
            throw mismatch(value, type);
        }
        // A name with no matching constant makes Enum.valueOf throw IllegalArgumentException here;
        // Realtime Database throws a DatabaseException for it.
        return Enum.valueOf((Class) type, (String) value);
    }

    /** Turns a value the app writes into a plain tree value (null, or an empty map, for none). */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            boolean integral = !(value instanceof Double || value instanceof Float) || (number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15);
            return integral ? (Object) ((Number) value).longValue() : (Object) number;
        }
        // A Character is stored as a one-letter String here; Realtime Database rejects Characters
        // with a DatabaseException.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (ServerValue.TIMESTAMP.equals(value)) {
            return System.currentTimeMillis();
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not Strings are turned into text here; Realtime Database throws a
                // DatabaseException for a map with non-String keys.
                put(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                put(map, String.valueOf(index++), item);
            }
        } else {
            // An array has no public fields and no getters outside Object, so it becomes an empty
            // map and then null, and the write removes the location; Realtime Database throws for
            // arrays instead.
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        put(map, field.getName(), field.get(value));
                    } catch (IllegalAccessException ignored) {
                        // Public fields are readable.
                    }
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                boolean getter = (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)
                        && method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class;
                if (getter) {
                    String property = name.substring(name.startsWith("is") ? 2 : 3);
                    try {
                        put(map, Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Could not read property " + property + " of " + value.getClass().getName());
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    /** A public field, or a private one that a public getter names (a getter-only property). */
    private static Field field(Class<?> type, String name) {
        try {
            return type.getField(name);
        } catch (NoSuchFieldException ignored) {
            // Looked up below.
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if ((method.getName().equals("get" + suffix) || method.getName().equals("is" + suffix)) && method.getParameterCount() == 0) {
                for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                    try {
                        return c.getDeclaredField(name);
                    } catch (NoSuchFieldException ignored) {
                        // Tried in the superclass.
                    }
                }
            }
        }
        return null;
    }

    private static Method setter(Class<?> type, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static DatabaseException mismatch(Object value, Class<?> type) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
