package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reads fields and string data from native objects or classes, and searches native objects
 * with a {@link Lookup}.
 */
public final class NativeCallBridge extends ArgumentReader {

    /**
     * Resolves a field from a class, an object, or both.
     *
     * @param list class and/or object, field spec and an optional extra value
     * @return resolved value
     */
    public static Object getField(List<Object> list) {
        int size = list.size();
        Class targetClass = null;
        Object current = null;
        FieldSpec spec;
        Object nativeObject;
        Object value;
        if (size != 2) {
            if (size != 3) {
                if (size != 4) {
                    spec = null;
                    nativeObject = null;
                    value = null;
                } else {
                    targetClass = getArg(list, 0, Class.class);
                    current = targetClass;
                    nativeObject = getArg(list, 1, Object.class);
                    spec = getArg(list, 2, FieldSpec.class);
                    value = getArg(list, 3, Object.class);
                }
            } else {
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    if (!(list.get(1) instanceof FieldSpec)) {
                        nativeObject = getArg(list, 1, Object.class);
                        spec = getArg(list, 2, FieldSpec.class);
                        value = null;
                        current = targetClass;
                        ReflectionRegistry.getInstance().getManager();
                        return ReflectiveSearcher.getFieldValue(targetClass, nativeObject, spec, value);
                    }
                } else {
                    current = getArg(list, 0, Object.class);
                    targetClass = current.getClass();
                }
                spec = getArg(list, 1, FieldSpec.class);
                value = getArg(list, 2, Object.class);
                nativeObject = current;
                current = targetClass;
            }
        } else {
            if (list.get(0) instanceof Class) {
                targetClass = getArg(list, 0, Class.class);
                nativeObject = null;
            } else {
                nativeObject = getArg(list, 0, Object.class);
                targetClass = nativeObject != null ? nativeObject.getClass() : null;
            }
            spec = getArg(list, 1, FieldSpec.class);
            current = targetClass;
            value = null;
        }
        ReflectionRegistry.getInstance().getManager();
        return ReflectiveSearcher.getFieldValue(targetClass, nativeObject, spec, value);
    }

    /**
     * Reads string data using static or instance lookup.
     *
     * @param list class or object, then a key, a key list or a JSON array of keys
     * @return string value
     */
    public static String getProperty(List<Object> list) {
        if (list.get(0) instanceof Class) {
            Class declaringClass = getArg(list, 0, Class.class);
            String key = getArg(list, 1, String.class);
            return ReflectionRegistry.getInstance().getManager().findStaticString(declaringClass, key);
        }
        Object nativeObject = getArg(list, 0, Object.class);
        if (list.get(1) instanceof List) {
            JSONArray keys = new JSONArray(getArg(list, 1, List.class));
            return ReflectionRegistry.getInstance().getManager().findStringByKeys(nativeObject, keys);
        }
        if (list.get(1) instanceof JSONArray) {
            JSONArray keys = getArg(list, 1, JSONArray.class);
            return ReflectionRegistry.getInstance().getManager().findStringByKeys(nativeObject, keys);
        }
        String key = getArg(list, 1, String.class);
        return ReflectionRegistry.getInstance().getManager().findString(nativeObject, key);
    }

    /**
     * Collects all matching field values from a receiver or class.
     *
     * @param list receiver and/or declaring class plus field spec
     * @return list of values
     */
    public static List<Object> getAllFields(List<Object> list) {
        int size = list.size();
        Class targetClass = null;
        Object current = null;
        Object nativeObject;
        FieldSpec spec;
        if (size != 2) {
            if (size != 3) {
                nativeObject = null;
                spec = null;
            } else {
                Object specArgument;
                if (list.get(0) instanceof Class) {
                    targetClass = getArg(list, 0, Class.class);
                    if (!(list.get(1) instanceof FieldSpec)) {
                        current = getArg(list, 1, Object.class);
                        specArgument = getArg(list, 2, FieldSpec.class);
                    } else {
                        specArgument = getArg(list, 1, FieldSpec.class);
                    }
                } else {
                    current = getArg(list, 0, Object.class);
                    targetClass = current.getClass();
                    specArgument = getArg(list, 1, FieldSpec.class);
                }
                spec = (FieldSpec) specArgument;
                nativeObject = current;
                current = targetClass;
            }
        } else {
            if (list.get(0) instanceof Class) {
                targetClass = getArg(list, 0, Class.class);
                current = targetClass;
                nativeObject = null;
            } else {
                nativeObject = getArg(list, 0, Object.class);
                if (nativeObject != null) {
                    targetClass = nativeObject.getClass();
                    current = targetClass;
                }
            }
            spec = getArg(list, 1, FieldSpec.class);
        }
        ReflectionRegistry.getInstance().getManager();
        return ReflectiveSearcher.getFieldValues(targetClass, nativeObject, spec);
    }

    /**
     * Builds a list range from a list and an integer.
     *
     * @param list the list, then the integer
     * @return the range
     */
    public static Lookup.ListRange parseCallback(List<Object> list) {
        return new Lookup.ListRange(getArg(list, 0, List.class), getArg(list, 1, Integer.class).intValue());
    }

    /**
     * Returns the value of the first match, or {@code null} if there is none.
     */
    public final Object invokeHandleValue(RequestContext environment, Callback callback, List<Object> list) {
        SearchNode node = invokeHandle(environment, callback, list);
        if (node != null) {
            return node.getValue();
        }
        return null;
    }

    /**
     * Searches the native object for the first match of the lookup.
     *
     * @param environment environment
     * @param callback    callback context
     * @param list        native object, lookup and lookup arguments
     * @return first match, or {@code null} without a lookup
     */
    public final <T> SearchNode<T> invokeHandle(RequestContext environment, Callback callback, List<Object> list) {
        Object nativeObject = getArg(list, 0, Object.class);
        Lookup lookup = getArg(list, 1, Lookup.class);
        List<Object> lookupArguments = getListArg(list, 2);
        if (lookup != null) {
            SearchConfig config = lookup.build(new FirstMatchHandler(lookup, environment, callback, lookupArguments));
            return ReflectionRegistry.getInstance().getManager().search(nativeObject, config);
        }
        return null;
    }

    /**
     * Searches the native object for all matches of the lookup.
     *
     * @param environment environment
     * @param callback    callback context
     * @param list        native object, lookup and lookup arguments
     * @return all matches, or {@code null} without a lookup
     */
    public final List<SearchNode> invokeAll(RequestContext environment, Callback callback, List<Object> list) {
        Object nativeObject = getArg(list, 0, Object.class);
        Lookup lookup = getArg(list, 1, Lookup.class);
        List<Object> lookupArguments = getListArg(list, 2);
        if (lookup != null) {
            SearchConfig config = lookup.build(new AllMatchHandler(lookup, environment, callback, lookupArguments));
            return ReflectionRegistry.getInstance().getManager().searchAll(nativeObject, config);
        }
        return null;
    }

    /**
     * Returns the values of all non-null matches.
     */
    public final List<Object> invokeAllValues(RequestContext environment, Callback callback, List<Object> list) {
        List<Object> results = new ArrayList<>();
        List<SearchNode> nodes = invokeAll(environment, callback, list);
        if (nodes == null) {
            return results;
        }
        for (SearchNode node : nodes) {
            if (node != null) {
                results.add(node.getValue());
            }
        }
        return results;
    }
}
