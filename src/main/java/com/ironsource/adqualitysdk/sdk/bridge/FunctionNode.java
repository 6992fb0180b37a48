/*
 * A script function: parameter nodes and a body. A call binds the arguments to the parameter
 * names in a child scope of the caller's scope and runs the body; a parameter written as an
 * assignment supplies a default when its argument is missing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Collections;
import java.util.List;

final class FunctionNode {
    private final String name;
    private final List<Node> params;
    private final Step body;

    FunctionNode(String name, List<Node> params, Step body) {
        this.name = name;
        this.params = params;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public Result evaluate(RequestContext context, Callback callback, List<Object> args) {
        RequestContext local = new RequestContext(context);
        for (int i = 0; i < params.size(); i++) {
            Node param = params.get(i);
            PathExpression key = param instanceof WrappedNode ? ((WrappedNode) param).getTarget() : (PathExpression) param;
            local.enterPath(Collections.singletonList(key.getPath()));
            if (args != null && i < args.size()) {
                local.put(key.getPath(), args.get(i));
            } else if (param instanceof WrappedNode) {
                param.evaluate(local, callback);
            }
        }
        return body.evaluate(local, callback);
    }
}
