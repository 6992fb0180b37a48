/*
 * Stand-in for the SDK's string-decoder state and helpers. It decodes nothing: the helpers
 * return their input unchanged, in the shape the callers read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class KeyedDecodeState {
    static final Object lock = new Object();
    static int index, offset;
    private static final int HEADER = 4;

    // Returns the input chars unchanged behind the four header chars that the callers skip.
    static char[] prepare(long key, char[] input, int start) {
        char[] chars = input != null ? input : new char[0];
        char[] out = new char[HEADER + chars.length];
        System.arraycopy(chars, 0, out, HEADER, chars.length);
        return out;
    }
}
