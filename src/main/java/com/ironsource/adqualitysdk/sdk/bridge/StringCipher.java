/*
 * Stand-in for the SDK's string-decoder state and helpers. It decodes nothing: the helpers
 * return their input unchanged, in the shape the callers read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringCipher {
    static final Object lock = new Object();
    static int index, position, offset, step, temp, counter, shifted;
    private static final int HEADER = 4;

    // Returns the input chars unchanged behind the four header chars that the callers skip.
    static char[] prepare(long key, char[] input, int start) {
        char[] chars = input != null ? input : new char[0];
        char[] out = new char[HEADER + chars.length];
        System.arraycopy(chars, 0, out, HEADER, chars.length);
        return out;
    }

    static char[] createBuffer(long key, char[] input, int start) {
        return prepare(key, input, start);
    }

    static char[] decode(long key, char[] input, int start) {
        return prepare(key, input, start);
    }

    static char[] decodeChars(long key, char[] input, int start) {
        return prepare(key, input, start);
    }

    static char[] keyStream(long key, char[] input, int start) {
        return prepare(key, input, start);
    }

    static char[] process(long key, char[] input, int start) {
        return prepare(key, input, start);
    }

    static char[] transform(long key, char[] input, int start) {
        return prepare(key, input, start);
    }
}
