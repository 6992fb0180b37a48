/*
 * A script function call put off for later: runs the function with its arguments in the scope and
 * frame it was scheduled from. Two tasks are equal when they run the same function, so a timer
 * can be cancelled with a task built the same way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

final class FunctionTask extends Task {
    private final List<Object> args;
    private final FunctionNode function;
    private final RequestContext context;
    private final Callback callback;

    FunctionTask(List<Object> args, FunctionNode function, RequestContext context, Callback callback) {
        this.args = args;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // a copy, so a repeating task starts each run with the same arguments
        function.evaluate(context, callback, new ArrayList<Object>(args));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FunctionTask && ((FunctionTask) other).function.equals(function);
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }
}
