/*
 * Stand-in for the SDK's string-decoder state: shared static fields that the private decode
 * helpers use. It decodes nothing. Also holds StringPair, a plain pair of strings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ProbeStrings {
    static final Object lock = new Object();
    static int index;

    static final class StringPair {
        private final String first;
        private final String second;

        StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
