/*
 * Base of the listener wrappers (click, touch, media player): keeps the listener that was set on the
 * view or player before the wrapper took its place, so the wrapper can still call it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class ListenerWrapper<T> {
    private final T listener;

    ListenerWrapper(T listener) {
        this.listener = listener;
    }

    T getListener() {
        return listener;
    }
}
