/*
 * Turns view clicks into calls of a script function. Each click evaluates the stored FunctionNode
 * at once, on the thread that delivered the click, with the RequestContext and Callback captured
 * at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class ListenerBridge$10 implements ClickWrapper.ClickCallback {
    private List args;
    private FunctionNode function;
    private RequestContext context;
    private Callback callback;
    private ListenerBridge outer;

    ListenerBridge$10(ListenerBridge outer, FunctionNode function, RequestContext context, Callback callback, List args) {
        this.outer = outer;
        this.args = args;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ClickWrapper.ClickCallback
    public final void dispatchClick(ClickWrapper clickWrapper, View view) {
        // The event array starts with this listener, then the wrapper and the clicked view, so the
        // function can tell which listener fired. The value evaluate returns is discarded.
        this.function.evaluate(this.context, this.callback, ListenerBridge.withArgs(this.args, new Object[]{this, clickWrapper, view}));
    }
}
