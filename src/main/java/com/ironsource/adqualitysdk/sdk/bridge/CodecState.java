/*
 * Stand-in for the SDK's string-decoder state: a few shared static fields that the private
 * decode helpers use. It decodes nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CodecState {
    static final Object lock = new Object();
    static int index, row1, col1, row2, col2, leftRow, leftColumn, rightRow, rightColumn, leftCol, rightCol;
    static char first, second, left, right, leftCode, rightCode;
}
