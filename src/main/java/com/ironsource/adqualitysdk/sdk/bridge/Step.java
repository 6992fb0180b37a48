/*
 * A script statement: evaluated against a variable scope and an interpreter frame, it gives a
 * Result whose flags tell enclosing blocks, loops and functions to return, break or continue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class Step {
    public abstract Result evaluate(RequestContext context, Callback callback);
}
