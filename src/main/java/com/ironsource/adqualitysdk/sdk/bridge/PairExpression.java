/*
 * Base for nodes with two operands. It stores the left and right child nodes given to the
 * constructor and exposes them to subclasses such as JsonLookup through getLeft and getRight.
 * equals and hashCode are built from the class and both children. toString joins the two
 * children's text with decoded separator strings, which the private decoder produces by running a
 * block cipher over pairs of ints.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public abstract class PairExpression extends com.ironsource.adqualitysdk.sdk.bridge.Node {
    // Decodes an obfuscated string constant with a block cipher.
    private static String decodeString(int[] input, int length) {
        synchronized (BlockCipher.lock) {
            char[] chars = new char[4];
            char[] output = new char[(input.length << 1)];
            // Works on a clone so that reversing the key order never alters the shared decodeKeys
            // array. reverseKeys is called before and after each block, which restores the order
            // for the next pair.
            int[] keyData = PairExpression.decodeKeys.clone();
            BlockCipher.index = 0;
            // Each step consumes two ints, so input must have an even length. The pair forms the
            // 32-bit left and right halves of one block and yields four output characters.
            while (BlockCipher.index < input.length) {
                chars[0] = (char) (input[BlockCipher.index] >> 16);
                chars[1] = (char) input[BlockCipher.index];
                chars[2] = (char) (input[BlockCipher.index + 1] >> 16);
                chars[3] = (char) input[BlockCipher.index + 1];
                BlockCipher.left = (chars[0] << 16) + chars[1];
                BlockCipher.right = (chars[2] << 16) + chars[3];
                BlockCipher.reverseKeys(keyData);
                // Sixteen Feistel rounds follow. In each round the left half is XORed with a round
                // key, the round function of that result is XORed into the right half, and the
                // halves are swapped.
                for (int i = 0; i < 16; i++) {
                    int temp = BlockCipher.left ^ keyData[i];
                    BlockCipher.left = temp;
                    BlockCipher.right = BlockCipher.roundFunction(temp) ^ BlockCipher.right;
                    temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // The final swap undoes the last round's exchange before the two whitening keys at
                // positions 16 and 17 are applied.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= keyData[16];
                BlockCipher.left ^= keyData[17];
                int l = BlockCipher.left;
                int r = BlockCipher.right;
                chars[0] = (char) (BlockCipher.left >>> 16);
                chars[1] = (char) BlockCipher.left;
                chars[2] = (char) (BlockCipher.right >>> 16);
                chars[3] = (char) BlockCipher.right;
                BlockCipher.reverseKeys(keyData);
                output[BlockCipher.index << 1] = chars[0];
                output[(BlockCipher.index << 1) + 1] = chars[1];
                output[(BlockCipher.index << 1) + 2] = chars[2];
                output[(BlockCipher.index << 1) + 3] = chars[3];
                BlockCipher.index += 2;
            }
            // output holds two characters per input int, for example four characters for the
            // two-int inputs used in toString, and length cuts the returned string down from that.
            return new String(output, 0, length);
        }
    }

    private static int[] decodeKeys = new int[0];
    // Control-flow state counters.
    private static int lastStateIndex = 1;
    private static int stateCounter = 0;
    private com.ironsource.adqualitysdk.sdk.bridge.Node left;
    private com.ironsource.adqualitysdk.sdk.bridge.Node right;

    PairExpression(com.ironsource.adqualitysdk.sdk.bridge.Node leftOperand, com.ironsource.adqualitysdk.sdk.bridge.Node rightOperand, com.ironsource.adqualitysdk.sdk.bridge.Tag tag) {
        super(tag);
        this.left = leftOperand;
        this.right = rightOperand;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing runtime classes means two different subclasses holding equal children never
        // compare equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        com.ironsource.adqualitysdk.sdk.bridge.PairExpression pairExpression = (com.ironsource.adqualitysdk.sdk.bridge.PairExpression) other;
        // Children are compared in a null-aware way: two null lefts match, while a null left
        // against a non-null one does not. The right side is handled the same way.
        com.ironsource.adqualitysdk.sdk.bridge.Node node = this.left;
        if (node != null) {
            int step = lastStateIndex + 9;
            stateCounter = step % 128;
            if (step % 2 != 0) {
                node.equals(pairExpression.left);
                throw new ArithmeticException("divide by zero");
            }
            if (!node.equals(pairExpression.left)) {
                return false;
            }
        } else if (pairExpression.left != null) {
            return false;
        }
        if (this.right == null) {
            return pairExpression.right == null;
        }
        boolean equals = this.right.equals(pairExpression.right);
        stateCounter = (lastStateIndex + 121) % 128;
        return equals;
    }

    @Override
    public int hashCode() {
        // Null children hash as 0, and the two hashes are combined as left * 31 + right. For
        // example, a left hash of 5 and a right hash of 7 give 162, and nodes that equals accepts
        // have equal children and so equal hashes.
        int result = this.left == null ? 0 : this.left.hashCode();
        int rightHash = 0;
        if (this.right == null) {
            stateCounter = (lastStateIndex + 101) % 128;
        } else {
            int step = stateCounter + 25;
            lastStateIndex = step % 128;
            rightHash = this.right.hashCode();
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        }
        return result * 31 + rightHash;
    }

    @Override
    public String toString() {
        String leftText = getLeft().toString();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String result = leftText + decodeString(new int[]{2123996213, -88566900}, elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern() + getRight().toString() + decodeString(new int[]{1409493820, 843645368}, 1 + (ViewConfiguration.getTapTimeout() >> 16)).intern();
        lastStateIndex = (stateCounter + 5) % 128;
        return result;
    }

    final com.ironsource.adqualitysdk.sdk.bridge.Node getRight() {
        int i = lastStateIndex = (stateCounter + 61) % 128;
        com.ironsource.adqualitysdk.sdk.bridge.Node node = this.right;
        stateCounter = (i + 31) % 128;
        return node;
    }

    final com.ironsource.adqualitysdk.sdk.bridge.Node getLeft() {
        int i = lastStateIndex + 13;
        int step = i % 128;
        stateCounter = step;
        if (i % 2 == 0) {
            com.ironsource.adqualitysdk.sdk.bridge.Node node = this.left;
            step += 83;
            lastStateIndex = step % 128;
            if (step % 2 != 0) {
                return node;
            }
            throw new ArithmeticException("divide by zero");
        }
        throw new NullPointerException();
    }
}
