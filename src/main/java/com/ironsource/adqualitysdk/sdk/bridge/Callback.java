/*
 * An interpreter frame: what a running script reaches besides its variables. It holds the log
 * tag, the call context for host objects, the script's own functions (with the enclosing frame
 * searched next), the root variable scope and the invoker for calls no Java method matches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

class Callback {
    private final String logTag;
    private final CallContext context;
    private final Callback scope;
    private final Map<String, FunctionNode> functions;
    private final RequestContext environment;
    private final Invocable fallbackInvoker;

    Callback(String logTag, android.content.Context appContext, Callback scope, Map<String, FunctionNode> functions,
            RequestContext environment, Invocable fallbackInvoker) {
        this.logTag = logTag;
        this.context = new CallContext(appContext, this);
        this.scope = scope;
        this.functions = functions != null ? functions : new HashMap<String, FunctionNode>();
        this.environment = environment;
        this.fallbackInvoker = fallbackInvoker;
    }

    public String getLogTag() {
        return logTag;
    }

    public CallContext getContext() {
        return context;
    }

    // The enclosing frame, or this one at the root.
    public Callback getScope() {
        return scope != null ? scope : this;
    }

    public Map<String, FunctionNode> getFunctions() {
        return functions;
    }

    public FunctionNode findFunction(String name) {
        FunctionNode function = functions.get(name);
        if (function == null && scope != null) {
            return scope.findFunction(name);
        }
        return function;
    }

    public RequestContext getEnvironment() {
        return environment;
    }

    public Invocable getFallbackInvoker() {
        return fallbackInvoker;
    }
}
