/*
 * Stand-in for the SDK's string-decoder state: shared static fields that the private decode
 * helpers use. It decodes nothing. The String methods take plain config and script values,
 * which the code does not hide, and return them unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Strings {
    static final Object lock = new Object();
    static int offset, quotientA, quotientB, remainderA, remainderB;
    static char charA, charB;

    static String unpack(String value) {
        return value;
    }

    static String decode(String value) {
        return value;
    }

    static String normalize(String value) {
        return value;
    }

    static String toKey(String path) {
        return path;
    }
}
