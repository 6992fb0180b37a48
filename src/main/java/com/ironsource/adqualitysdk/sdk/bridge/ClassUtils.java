/*
 * Finds the public Java method a script call names on a host object: by explicit parameter types,
 * or by the runtime values of the arguments. A Class target also offers its static methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Has no instances; every method is static and takes the host object as its target.
 */
final class ClassUtils {
    private ClassUtils() {
    }

    /**
     * Needs an exact parameter-type match through getMethod, which covers public methods,
     * inherited ones included. The first type that has a match wins, so for a Class target the
     * class's own static methods are found before those of Class.
     */
    static Method findMethodByTypes(Object target, String name, List<Class> types) {
        Class[] params = types.toArray(new Class[0]);
        for (Class<?> type : typesOf(target)) {
            try {
                return type.getMethod(name, params);
            } catch (NoSuchMethodException e) {
                // try the next type
            }
        }
        return null;
    }

    /**
     * Returns the first public method with this name whose parameters accept the arguments.
     * getMethods has no fixed order, so when two overloads both accept the arguments, which one is
     * returned is not fixed.
     */
    static Method findMethod(Object target, String name, List<Object> args) {
        for (Class<?> type : typesOf(target)) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * A null target throws here, through getClass.
     */
    private static Class<?>[] typesOf(Object target) {
        if (target instanceof Class) {
            return new Class<?>[]{(Class<?>) target, Class.class};
        }
        return new Class<?>[]{target.getClass()};
    }

    /**
     * A null argument matches any non-primitive parameter. A primitive parameter matches only its
     * exact box type, so an Integer fits int but not long, since there is no widening.
     */
    private static boolean accepts(Class<?>[] params, List<Object> args) {
        if (params.length != args.size()) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Object arg = args.get(i);
            Class<?> param = params[i];
            if (arg == null ? param.isPrimitive() : !box(param).isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        // void maps to Void, whose isInstance is false for any argument, so a void parameter never
        // accepts a value.
        return type == char.class ? Character.class : Void.class;
    }
}
