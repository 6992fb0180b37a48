/*
 * Task that ListenerBridge$3 posts when its flag is false. It carries a function and an argument
 * list that were already built.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ListenerBridge$3$1 extends Task {
    private FunctionNode function;
    private List args;
    private ListenerBridge$3 outer;

    ListenerBridge$3$1(ListenerBridge$3 outer, FunctionNode functionNode, List list) {
        this.outer = outer;
        this.function = functionNode;
        this.args = list;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
    public final void run() {
        // Context and callback are read from the outer listener when the task runs, which is why
        // those outer fields are package-visible.
        this.function.evaluate(this.outer.context, this.outer.callback, this.args);
    }
}
