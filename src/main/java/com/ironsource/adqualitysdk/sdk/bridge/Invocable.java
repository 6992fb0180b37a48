/*
 * A script-facing function library: called with the interpreter frame, the function name, the
 * evaluated arguments and the caller's scope. The frame's fallback invoker has the same form and
 * takes calls that no Java method of the target matches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

interface Invocable {
    Object invoke(Callback frame, String name, List<Object> args, RequestContext context);
}
