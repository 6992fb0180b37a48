/*
 * Small reflection helpers for the search and script libraries: class-name filters, field-array
 * union, and constructor calls chosen by the argument values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FieldArrayUtils {
    private FieldArrayUtils() {
    }

    // True when the class name starts with one of the names; no list accepts every class.
    static boolean matchesClasses(Class cls, List<String> names) {
        if (names == null) {
            return true;
        }
        String className = cls.getName();
        for (String name : names) {
            if (className.startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    // Union of both arrays, keeping the order and dropping repeated fields.
    static Field[] merge(Field[] first, Field[] second) {
        List<Field> result = new ArrayList<>(Arrays.asList(first));
        for (Field field : second) {
            if (!result.contains(field)) {
                result.add(field);
            }
        }
        return result.toArray(new Field[0]);
    }

    static Object newInstance(Class cls, List<Object> args) throws Exception {
        for (Constructor constructor : cls.getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args.toArray());
            }
        }
        throw new NoSuchMethodException(cls.getName());
    }

    static Object newInstanceWithTypes(Class cls, List<Object> args, Class[] types) throws Exception {
        Constructor constructor = cls.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args.toArray());
    }

    // True when each argument can be passed to the parameter of the same position.
    private static boolean fits(Class[] types, List<Object> args) {
        if (types.length != args.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class type = types[i].isPrimitive() ? wrapper(types[i]) : types[i];
            if (arg == null ? types[i].isPrimitive() : !type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private static Class wrapper(Class primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == double.class) return Double.class;
        if (primitive == float.class) return Float.class;
        if (primitive == char.class) return Character.class;
        if (primitive == byte.class) return Byte.class;
        if (primitive == short.class) return Short.class;
        return Void.class;
    }
}
