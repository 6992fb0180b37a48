/*
 * Stand-in for the SDK's string-decoder state and helpers. It decodes nothing: the helpers
 * return their input unchanged, in the shape the callers read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class BlockCipherState {
    static final Object lock = new Object();
    static int index, left, right;

    // Key-schedule helpers: they leave the round keys unchanged.
    static void reverseKeys(int[] keys) {
    }

    static void transformKeys(int[] keys) {
    }

    // Round functions: they return their input unchanged.
    static int feistel(int half) {
        return half;
    }

    static int round(int half) {
        return half;
    }
}
