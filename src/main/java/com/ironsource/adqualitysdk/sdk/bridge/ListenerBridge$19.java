/*
 * Turns media playback-completion events into calls of a script function. The stored FunctionNode
 * is evaluated synchronously on the calling thread, using the RequestContext and Callback given at
 * construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import java.util.List;

final class ListenerBridge$19 implements CompletionWrapper.CompletionCallback {
    private List args;
    private FunctionNode function;
    private RequestContext context;
    private Callback callback;
    private ListenerBridge outer;

    ListenerBridge$19(ListenerBridge outer, FunctionNode function, RequestContext context, Callback callback, List args) {
        this.outer = outer;
        this.args = args;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.CompletionWrapper.CompletionCallback
    public final void dispatchCompletion(CompletionWrapper completionWrapper, MediaPlayer mediaPlayer) {
        // The event values are this listener, the wrapper and the MediaPlayer, in that order.
        // Nothing is returned, so the function's result has no effect on playback.
        this.function.evaluate(this.context, this.callback, ListenerBridge.withArgs(this.args, new Object[]{this, completionWrapper, mediaPlayer}));
    }
}
