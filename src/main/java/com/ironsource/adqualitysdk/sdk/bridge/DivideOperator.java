/*
 * Implements division for the arithmetic expression tree. calculate divides in double, long or int
 * depending on the operand types. getSymbol produces the operator's text by feeding a fixed pair
 * of ints through decodeString. Both public methods step the static counters dispatchIndex and
 * dispatchCounter modulo 128 and branch on their parity, so every instance shares them.
 * decodeString takes FeistelState.lock because it keeps its block halves and loop index in
 * FeistelState's static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class DivideOperator extends ArithmeticExpression  {

    private static int dispatchIndex = 1;
    private static int dispatchCounter;
    /**
     * Eighteen keys: indices 0 to 15 feed the sixteen rounds, and 16 and 17 are XORed into the
     * halves after the last round.
     */
    private static int[] keyTable = {445590197, -939030610, 1313318563, -1794144516, 351982432, 1718964334, -782957993,
            2139529751, -1522600434, 617760756, -768894953, 913669825, -1777911712, 1455015044, -464109347, -299548576,
            1001751999, 1242671125};

    public DivideOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string with a 16-round Feistel cipher keyed by keyTable
    private static String decodeString(int[] keys, int len) {
        String decoded;
        synchronized (FeistelState.lock) {
            char[] chars = new char[4];
            // Each input int gives two output chars, so each pair of ints yields four chars; an
            // odd-length keys array makes the index + 1 read throw ArrayIndexOutOfBoundsException.
            char[] result = new char[keys.length << 1];
            // reverseKeys receives this copy before and after each block, so the static keyTable
            // is never passed to it.
            int[] roundKeys = keyTable.clone();
            FeistelState.index = 0;
            while (FeistelState.index < keys.length) {
                chars[0] = (char) (keys[FeistelState.index] >> 16);
                chars[1] = (char) keys[FeistelState.index];
                chars[2] = (char) (keys[FeistelState.index + 1] >> 16);
                chars[3] = (char) keys[FeistelState.index + 1];
                FeistelState.left = (chars[0] << 16) + chars[1];
                FeistelState.right = (chars[2] << 16) + chars[3];
                FeistelState.reverseKeys(roundKeys);
                for (int round = 0; round < 16; round++) {
                    FeistelState.left ^= roundKeys[round];
                    FeistelState.right = FeistelState.mix(FeistelState.left) ^ FeistelState.right;
                    int temp = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = temp;
                }
                // Undoes the swap made by the sixteenth round before the final key XOR.
                int swapped = FeistelState.left;
                FeistelState.left = FeistelState.right;
                FeistelState.right = swapped;
                FeistelState.right ^= roundKeys[16];
                FeistelState.left ^= roundKeys[17];
                chars[0] = (char) (FeistelState.left >>> 16);
                chars[1] = (char) FeistelState.left;
                chars[2] = (char) (FeistelState.right >>> 16);
                chars[3] = (char) FeistelState.right;
                FeistelState.reverseKeys(roundKeys);
                result[FeistelState.index << 1] = chars[0];
                result[(FeistelState.index << 1) + 1] = chars[1];
                result[(FeistelState.index << 1) + 2] = chars[2];
                result[(FeistelState.index << 1) + 3] = chars[3];
                FeistelState.index += 2;
            }
            // len trims the buffer. In getSymbol's odd branch, a jump-tap timeout below 65536
            // shifts to 0, which gives len 1.
            decoded = new String(result, 0, len);
        }
        return decoded;
    }

    @Override
    public final String getSymbol() {
        int next = dispatchCounter + 23;
        dispatchIndex = next % 128;
        String result;
        if (next % 2 != 0) {
            int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
            result = decodeString(new int[]{370184831, -2135805471}, 1 - (jumpTapTimeout >> 16));
        } else {
            result = decodeString(new int[]{370184831, -2135805471}, 0 / (ViewConfiguration.getJumpTapTimeout() / 54));
        }
        result = result.intern();
        dispatchCounter = (dispatchIndex + 21) % 128;
        return result;
    }

    @Override
    public final Number calculate(Number left, Number right) {
        int index = dispatchIndex;
        dispatchCounter = (index + 35) % 128;
        // Double on either side wins, then Long on either side, else int. For example, Integers 7
        // and 2 give 3, 7L and 2 give 3L, and 7.0 and 2 give 3.5. Integer or long division by zero
        // throws ArithmeticException, while double division gives Infinity or NaN.
        if (!(left instanceof Double) && !(right instanceof Double)) {
            if (!(left instanceof Long)) {
                index += 93;
                dispatchCounter = index % 128;
                // Control-flow counter: an odd value throws
                if (index % 2 != 0) {
                    throw new NullPointerException();
                }
                if (!(right instanceof Long)) {
                    return left.intValue() / right.intValue();
                }
            }
            return left.longValue() / right.longValue();
        }
        return left.doubleValue() / right.doubleValue();
    }
}
