/*
 * Wraps one operand node: evaluating the group returns the operand's result unchanged, and
 * equality and hashing follow the operand alone. toString puts the operand's text between two
 * strings built by decodeChars, which runs under CharDecodeState.lock and uses its static index as
 * the loop cursor. Every method also steps the static counters lastStateIndex and stateCounter
 * modulo 128. In equals, the parity of that step decides whether the call goes on or throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class GroupExpression extends com.ironsource.adqualitysdk.sdk.bridge.Node {
    // Decodes an obfuscated string constant with a TEA-style cipher.
    private static String decodeChars(String source, int length) {
        char[] sourceChars = source != null ? source.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            // The output is as long as the source, but only the first length chars are kept at the
            // end. A length above the source length makes the String constructor throw.
            char[] output = new char[sourceChars.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];
            // Each pass reads two chars, at index and index+1, so a source of odd length runs past
            // its end on the last pass.
            while (CharDecodeState.index < sourceChars.length) {
                pair[0] = sourceChars[CharDecodeState.index];
                pair[1] = sourceChars[CharDecodeState.index + 1];
                // Sixteen rounds run on each pair. The sum starts at 58224 and drops by 40503 each
                // round, and each half is reduced by a mix of the other half shifted left by 4 and
                // right by 5 with two of the keys.
                int i = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] = (char) (pair[1] - ((char) ((i + pair[0]) ^ ((pair[0] << 4) + keyD)) ^ ((pair[0] >>> 5) + keyB)));
                    pair[0] = (char) (pair[0] - ((char) ((i + pair[1]) ^ ((pair[1] << 4) + keyC)) ^ ((pair[1] >>> 5) + keyA)));
                    i -= 40503;
                }
                output[CharDecodeState.index] = pair[0];
                output[CharDecodeState.index + 1] = pair[1];
                CharDecodeState.index += 2;
            }
            return new String(output, 0, length);
        }
    }

    /**
     * Round keys for decodeChars: keyD and keyB adjust the second char, and keyC and keyA the
     * first.
     */
    private static char keyA = 35468;
    private static char keyB = 57359;
    private static char keyC = 6032;
    private static char keyD = 4462;
    // Control-flow state counters.
    private static int lastStateIndex = 1;
    private static int stateCounter = 0;
    private com.ironsource.adqualitysdk.sdk.bridge.Node operand;

    @Override
    public final boolean equals(Object other) {
        int counter = stateCounter;
        int step = counter + 103;
        lastStateIndex = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        if (this == other) {
            lastStateIndex = (counter + 91) % 128;
            return true;
        }
        int next;
        if (other != null) {
            lastStateIndex = (counter + 3) % 128;
            if (getClass() == other.getClass()) {
                GroupExpression group = (GroupExpression) other;
                // A non-null operand decides through its own equals. Two groups whose operands are
                // both null are equal.
                if (this.operand != null) {
                    return this.operand.equals(group.operand);
                }
                if (group.operand == null) {
                    return true;
                }
                next = lastStateIndex + 37;
            } else {
                next = lastStateIndex + 77;
            }
        } else {
            next = lastStateIndex + 77;
        }
        stateCounter = next % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        int step = (stateCounter + 49) % 128;
        lastStateIndex = step;
        // Agrees with equals: equal operands give equal hashes, and a null operand hashes to 0.
        if (this.operand != null) {
            step += 57;
            stateCounter = step % 128;
            int h = this.operand.hashCode();
            lastStateIndex = (stateCounter + 33) % 128;
            return h;
        }
        return 0;
    }

    @Override
    public final String toString() {
        String str = decodeChars("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern() + this.operand + decodeChars("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        lastStateIndex = (stateCounter + 103) % 128;
        return str;
    }

    public GroupExpression(com.ironsource.adqualitysdk.sdk.bridge.Node inner, com.ironsource.adqualitysdk.sdk.bridge.Tag tag) {
        super(tag);
        this.operand = inner;
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext context, com.ironsource.adqualitysdk.sdk.bridge.Callback callback) {
        stateCounter = (lastStateIndex + 17) % 128;
        // Evaluated in the caller's context and frame, with no scope of its own.
        com.ironsource.adqualitysdk.sdk.bridge.Result result = this.operand.evaluate(context, callback);
        stateCounter = (lastStateIndex + 81) % 128;
        return result;
    }
}
