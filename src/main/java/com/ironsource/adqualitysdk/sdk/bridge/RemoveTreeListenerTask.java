/*
 * Removes a ViewTreeListener from the ViewObserver on the worker thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class RemoveTreeListenerTask extends Task {
    private final ViewObserver observer;
    private final ViewTreeListener listener;

    RemoveTreeListenerTask(ViewObserver observer, ViewTreeListener listener) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public void execute() {
        observer.removeListener(listener);
    }
}
