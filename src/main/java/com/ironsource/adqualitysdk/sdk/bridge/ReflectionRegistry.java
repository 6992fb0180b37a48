/*
 * Holds one lazily created, process-wide pair of a FieldFinder and a ReflectiveSearcher, made
 * together so they share an instance. Both static methods lock on the class; after reset the next
 * getInstance builds a fresh pair, while references taken earlier keep the old one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReflectionRegistry {
    private final FieldFinder store;
    private final ReflectiveSearcher manager;
    private static ReflectionRegistry instance;

    private ReflectionRegistry() {
        store = new FieldFinder();
        manager = new ReflectiveSearcher();
    }

    public static ReflectionRegistry getInstance() {
        synchronized (ReflectionRegistry.class) {
            if (instance == null) {
                instance = new ReflectionRegistry();
            }
            return instance;
        }
    }

    public static void reset() {
        synchronized (ReflectionRegistry.class) {
            instance = null;
        }
    }

    public final FieldFinder getStore() {
        return store;
    }

    public final ReflectiveSearcher getManager() {
        return manager;
    }
}
