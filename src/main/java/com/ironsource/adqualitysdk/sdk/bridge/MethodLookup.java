/*
 * Finds the methods of a class that a script-built ScanConfig describes, the way FieldFinder does
 * for fields: modifier masks, return type (exact or assignable), excluded return types, parameter
 * count and types, and how far up the class hierarchy to look.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MethodLookup {
    private MethodLookup() {
    }

    static Method findMethod(Class cls, ScanConfig config) {
        List<Method> found = findMethods(cls, config);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<Method> findMethods(Class cls, ScanConfig config) {
        List<Method> found = new ArrayList<>();
        for (Method method : methodsOf(cls, config)) {
            if (matches(method, config)) {
                try {
                    method.setAccessible(true);
                } catch (RuntimeException e) {
                    // a desktop JVM refuses this for its own classes; their public methods still work
                }
                found.add(method);
            }
        }
        return found;
    }

    private static List<Method> methodsOf(Class cls, ScanConfig config) {
        List<Method> methods = new ArrayList<>();
        int level = 0;
        for (Class current = cls; current != null; current = current.getSuperclass(), level++) {
            if (level > 0 && (!config.isRecursive() || level - 1 == config.getLimit())) {
                break;
            }
            try {
                methods.addAll(Arrays.asList(current.getDeclaredMethods()));
            } catch (Error e) {
                methods.addAll(Arrays.asList(current.getMethods()));
            }
        }
        return methods;
    }

    private static boolean matches(Method method, ScanConfig config) {
        int modifiers = method.getModifiers();
        if ((modifiers & config.getRequiredModifiers()) != config.getRequiredModifiers()
                || (modifiers & config.getExcludedModifiers()) != 0) {
            return false;
        }
        Class returnType = method.getReturnType();
        if (config.getExcludedTypes() != null && config.getExcludedTypes().contains(returnType)) {
            return false;
        }
        Class target = config.getTargetClass();
        if (target != null && !(config.isEnabled() ? returnType.equals(target) : target.isAssignableFrom(returnType))) {
            return false;
        }
        Class[] params = method.getParameterTypes();
        // depth is the parameter count, -1 for any
        if (config.getDepth() >= 0 && params.length != config.getDepth()) {
            return false;
        }
        return config.getTypes().isEmpty() || Arrays.asList(params).equals(config.getTypes());
    }
}
