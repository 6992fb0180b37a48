/*
 * The context handed with each call to a Callable host object or a bridge handler: the app's
 * Context, together with the interpreter frame the call came from.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.ContextWrapper;

class CallContext extends ContextWrapper {
    private final Callback frame;

    CallContext(Context base, Callback frame) {
        super(base);
        this.frame = frame;
    }

    public Callback getFrame() {
        return frame;
    }
}
