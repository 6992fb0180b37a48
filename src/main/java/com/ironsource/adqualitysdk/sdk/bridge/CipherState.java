/*
 * Stand-in for the SDK's string-decoder state: a few shared static fields that the private
 * decode helpers use. It decodes nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CipherState {
    static final Object lock = new Object();
    static int index, position, rotation, fill;
    static char current, value;
}
