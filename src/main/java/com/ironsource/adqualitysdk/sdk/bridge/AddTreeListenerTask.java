/*
 * Adds a ViewTreeListener to the ViewObserver on the worker thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AddTreeListenerTask extends Task {
    private final ViewObserver observer;
    private final ViewTreeListener listener;

    AddTreeListenerTask(ViewObserver observer, ViewTreeListener listener) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public void execute() {
        observer.addListener(listener);
    }
}
