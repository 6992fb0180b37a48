/*
 * Script-facing helpers for finding methods through reflection. Each lookup reads a target from
 * argument 0 and a ScanConfig from argument 1, then passes the target's class and the config to
 * MethodLookup. createBuilder gives scripts a way to build that config.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends ArgumentReader {
    public static ScanConfig.Builder createBuilder() {
        return new ScanConfig.Builder();
    }

    /**
     * If argument 0 is a Class it is searched itself. Otherwise the runtime class of the object is
     * searched: passing a String instance searches String, while passing String.class also
     * searches String, not Class.
     */
    public static Method getMethod(List<Object> list) {
        ScanConfig scanConfig = getArg(list, 1, ScanConfig.class);
        Class cls =
                list.get(0) instanceof Class ? getArg(list, 0, Class.class)
                        : getArg(list, 0, Object.class).getClass();
        return MethodLookup.findMethod(cls, scanConfig);
    }

    /**
     * Argument 0 is resolved to a class the same way as in getMethod. An empty list fails at
     * list.get(0) before any lookup.
     */
    public static List<Method> getMethods(List<Object> list) {
        ScanConfig scanConfig = getArg(list, 1, ScanConfig.class);
        Class cls =
                list.get(0) instanceof Class ? getArg(list, 0, Class.class)
                        : getArg(list, 0, Object.class).getClass();
        return MethodLookup.findMethods(cls, scanConfig);
    }
}
