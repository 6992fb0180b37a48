package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ListenerBridge$4$3 extends Task {
    private List args;
    private ListenerBridge$4 outer;

    ListenerBridge$4$3(ListenerBridge$4 outer, List list) {
        this.outer = outer;
        this.args = list;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        this.outer.function.evaluate(this.outer.context, this.outer.callback, this.args);
    }
}
