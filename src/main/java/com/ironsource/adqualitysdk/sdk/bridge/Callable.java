/*
 * A host object that scripts call by method name: `target.name(args)` on a Callable goes to
 * invoke instead of Java reflection.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

interface Callable {
    Object invoke(String name, List<Object> args, CallContext context);
}
