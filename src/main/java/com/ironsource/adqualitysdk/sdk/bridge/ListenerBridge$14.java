/*
 * Turns media info events into calls of a script function. The what and extra codes from the
 * player are passed through unchanged. The function's result decides the boolean answer returned
 * to the player wrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

import java.util.List;

final class ListenerBridge$14 implements InfoWrapper.InfoCallback {
    private List args;
    private FunctionNode function;
    private RequestContext context;
    private Callback callback;
    private ListenerBridge outer;

    ListenerBridge$14(ListenerBridge outer, FunctionNode function, RequestContext context, Callback callback, List args) {
        this.outer = outer;
        this.args = args;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.InfoWrapper.InfoCallback
    public final boolean dispatchInfo(InfoWrapper infoWrapper, MediaPlayer mediaPlayer, int what, int extra) {
        // The event values are this listener, the wrapper, the player, what and extra, in that
        // order. isTrue on the evaluation result becomes the return value, so the script decides
        // whether the info event counts as handled.
        return this.function.evaluate(this.context, this.callback, ListenerBridge.withArgs(this.args, new Object[]{this, infoWrapper, mediaPlayer, what, extra})).isTrue();
    }
}
