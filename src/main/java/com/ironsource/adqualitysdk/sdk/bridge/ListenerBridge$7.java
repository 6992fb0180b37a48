/*
 * Turns received broadcasts into calls of a script function. onReceive passes this receiver, the
 * Context and the Intent as event values. When flag is true it evaluates the function at once on
 * the thread that delivered the broadcast. When flag is false it posts ListenerBridge$7$2, which
 * later calls callFunction with the same values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class ListenerBridge$7 extends BroadcastReceiver {
    private ListenerBridge outer;
    /**
     * Package-visible, together with context, callback and args, because ListenerBridge$7$2 reads
     * them when the deferred call runs.
     */
    final FunctionNode function;
    final RequestContext context;
    final Callback callback;
    final List args;
    private boolean flag;

    ListenerBridge$7(ListenerBridge outer, boolean flag, FunctionNode function, RequestContext context,
            Callback callback, List args) {
        this.outer = outer;
        this.flag = flag;
        this.function = function;
        this.context = context;
        this.callback = callback;
        this.args = args;
    }

    // Evaluates the function with the receiver itself as the first argument.
    static void callFunction(ListenerBridge$7 receiver, FunctionNode function, RequestContext requestContext,
            Callback callback, List args, Context context, Intent intent) {
        function.evaluate(requestContext, callback,
                ListenerBridge.withArgs(args, new Object[]{receiver, context, intent}));
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (this.flag) {
            this.function.evaluate(this.context, this.callback,
                    ListenerBridge.withArgs(this.args, new Object[]{this, context, intent}));
        } else {
            TaskRunner.post(new ListenerBridge$7$2(this, context, intent));
        }
    }
}
