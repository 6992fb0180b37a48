/*
 * Stand-in for the SDK's string-decoder state: a few shared static fields that the private
 * decode helpers use. It decodes nothing.
 */
package com.ironsource.adqualitysdk.sdk.unity.cipher;

public final class CipherState {
    public static final Object lock = new Object();
    public static int index, firstRow, firstColumn, secondRow, secondColumn;
    public static char first, second;
}
