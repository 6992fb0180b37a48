/*
 * An object a bridge plants inside an ad SDK in place of one of the SDK's own (an executor, a
 * map); it reports what the SDK does with it through BridgeBase.dispatch. getTarget is the object
 * the SDK works on, handed to the script first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface TaskTracker {
    Object getTarget();
}
