/*
 * A variable scope of the script interpreter. Lookups walk the parent chain; an assignment goes
 * to the nearest scope that holds the name, else to the nearest global scope, else to this one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

final class RequestContext {
    private final Map<String, Object> values;
    private final RequestContext parent;
    private final boolean global;

    RequestContext(RequestContext parent) {
        this(null, parent, false);
    }

    RequestContext(Map<String, Object> values, RequestContext parent) {
        this(values, parent, false);
    }

    RequestContext(Map<String, Object> values, RequestContext parent, boolean global) {
        this.values = values != null ? new HashMap<>(values) : new HashMap<String, Object>();
        this.parent = parent;
        this.global = global;
    }

    public Object lookup(String name) {
        for (RequestContext scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        throw new NoSuchElementException(name);
    }

    public void put(String name, Object value) {
        RequestContext target = null;
        for (RequestContext scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                target = scope;
                break;
            }
            if (target == null && scope.global) {
                target = scope;
            }
        }
        (target != null ? target : this).values.put(name, value);
    }

    // Declares the names in this scope (value null), so later assignments stay local.
    public void enterPath(List<String> names) {
        for (String name : names) {
            if (!values.containsKey(name)) {
                values.put(name, null);
            }
        }
    }

    // Names every script may read even before a value is set for them.
    public void setDefaults(List<?> names) {
        for (Object name : names) {
            if (!values.containsKey(String.valueOf(name))) {
                values.put(String.valueOf(name), null);
            }
        }
    }
}
