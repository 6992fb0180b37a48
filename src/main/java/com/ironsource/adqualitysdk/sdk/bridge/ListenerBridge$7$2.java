/*
 * Task that ListenerBridge$7 posts for a broadcast when its flag is false. It keeps the Context
 * and Intent from onReceive.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class ListenerBridge$7$2 extends Task {
    private Intent intent;
    private Context context;
    private ListenerBridge$7 outer;

    ListenerBridge$7$2(ListenerBridge$7 outer, Context context, Intent intent) {
        this.outer = outer;
        this.context = context;
        this.intent = intent;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        ListenerBridge$7 receiver = this.outer;
        // Evaluation goes through callFunction with the outer receiver, so the deferred call gets
        // the same first event value as the inline path in onReceive.
        ListenerBridge$7.callFunction(receiver, receiver.function, this.outer.context, this.outer.callback, this.outer.args, this.context, this.intent);
    }
}
