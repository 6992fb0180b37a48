/*
 * Stand-in for the SDK's string-decoder state and helpers. It decodes nothing: the helpers
 * return their input unchanged, in the shape the callers read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class FeistelState {
    static final Object lock = new Object();
    static int index, left, right;

    // Key-schedule helpers: they leave the round keys unchanged.
    static void reverseKeys(int[] keys) {
    }

    // Round functions: they return their input unchanged.
    static int mix(int half) {
        return half;
    }
}
