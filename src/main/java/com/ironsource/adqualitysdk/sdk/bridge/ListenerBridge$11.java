/*
 * Defers touch events to another TouchCallback. Each touch is wrapped in a Task and posted to
 * TaskRunner, and the touch is answered at once, without waiting for the delegate.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class ListenerBridge$11 implements TouchWrapper.TouchCallback {
    final TouchWrapper.TouchCallback delegate;

    ListenerBridge$11(TouchWrapper.TouchCallback touchCallback) {
        delegate = touchCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.TouchWrapper.TouchCallback
    public final boolean dispatchTouch(final TouchWrapper touchWrapper, final View view, final MotionEvent motionEvent) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchTouch(touchWrapper, view, motionEvent);
            }
        });
        // The delegate's boolean is only known once the posted task runs, and it is dropped then.
        // The touch is therefore always reported as not consumed.
        return false;
    }
}
