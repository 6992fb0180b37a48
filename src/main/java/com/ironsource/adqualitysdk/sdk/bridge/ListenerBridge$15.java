/*
 * Turns touch events into calls of a script function, evaluated synchronously on the thread that
 * delivered the touch. The stored FunctionNode, RequestContext and Callback are fixed when the
 * listener is built.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

final class ListenerBridge$15 implements TouchWrapper.TouchCallback {
    private List args;
    private FunctionNode function;
    private RequestContext context;
    private Callback callback;
    private ListenerBridge outer;

    ListenerBridge$15(ListenerBridge outer, FunctionNode function, RequestContext context, Callback callback, List args) {
        this.outer = outer;
        this.args = args;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.TouchWrapper.TouchCallback
    public final boolean dispatchTouch(TouchWrapper touchWrapper, View view, MotionEvent motionEvent) {
        // The event values are this listener, the wrapper, the view and the MotionEvent. isTrue on
        // the evaluation result is returned, so the script decides whether the touch is consumed.
        return this.function.evaluate(this.context, this.callback, ListenerBridge.withArgs(this.args, new Object[]{this, touchWrapper, view, motionEvent})).isTrue();
    }
}
