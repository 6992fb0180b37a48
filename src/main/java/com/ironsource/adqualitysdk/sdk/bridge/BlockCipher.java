/*
 * Stand-in for the SDK's string-decoder state and helpers. It decodes nothing: the helpers
 * return their input unchanged, in the shape the callers read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class BlockCipher {
    static final Object lock = new Object();
    static int index, left, right;

    // Key-schedule helpers: they leave the round keys unchanged.
    static void expandKey(int[] keys) {
    }

    static void keySchedule(int[] keys) {
    }

    static void permuteKey(int[] keys) {
    }

    static void prepareKeys(int[] keys) {
    }

    static void reverseKeys(int[] keys) {
    }

    static void schedule(int[] keys) {
    }

    static void setKeys(int[] keys) {
    }

    static void swapKeys(int[] keys) {
    }

    static void transform(int[] keys) {
    }

    static void transformKeys(int[] keys) {
    }

    // Round functions: they return their input unchanged.
    static int f1(int half) {
        return half;
    }

    static int feistel(int half) {
        return half;
    }

    static int mix(int half) {
        return half;
    }

    static int roundFunction(int half) {
        return half;
    }
}
