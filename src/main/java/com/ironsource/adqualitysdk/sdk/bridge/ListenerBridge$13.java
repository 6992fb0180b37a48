/*
 * Defers click events to another ClickCallback. Each click is wrapped in a Task and posted to
 * TaskRunner, so the delegate never runs inside the original click dispatch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class ListenerBridge$13 implements ClickWrapper.ClickCallback {
    final ClickWrapper.ClickCallback delegate;

    ListenerBridge$13(ClickWrapper.ClickCallback clickCallback) {
        delegate = clickCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ClickWrapper.ClickCallback
    public final void dispatchClick(final ClickWrapper clickWrapper, final View view) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchClick(clickWrapper, view);
            }
        });
    }
}
