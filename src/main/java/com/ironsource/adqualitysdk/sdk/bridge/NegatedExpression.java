package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class NegatedExpression extends com.ironsource.adqualitysdk.sdk.bridge.Node {
    // Decodes an obfuscated string constant with a TEA-style cipher.
    private static String decodeChars(String a, int c) {
        char[] chars2 = a != null ? a.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] chars3 = new char[chars2.length];
            CharDecodeState.index = 0;
            char[] y = new char[2];
            while (CharDecodeState.index < chars2.length) {
                y[0] = chars2[CharDecodeState.index];
                y[1] = chars2[CharDecodeState.index + 1];
                int i = 58224;
                for (int x = 0; x < 16; x++) {
                    y[1] = (char) (y[1] - ((char) ((i + y[0]) ^ ((y[0] << 4) + keyD)) ^ ((y[0] >>> 5) + keyB)));
                    y[0] = (char) (y[0] - ((char) ((i + y[1]) ^ ((y[1] << 4) + keyC)) ^ ((y[1] >>> 5) + keyA)));
                    i -= 40503;
                }
                chars3[CharDecodeState.index] = y[0];
                chars3[CharDecodeState.index + 1] = y[1];
                CharDecodeState.index += 2;
            }
            return new String(chars3, 0, c);
        }
    }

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
        int stateCounter2 = stateCounter;
        int stateCounter3 = stateCounter2 + 103;
        lastStateIndex = stateCounter3 % 128;
        if (stateCounter3 % 2 == 0) {
            throw new NullPointerException();
        }
        if (this == other) {
            lastStateIndex = (stateCounter2 + 91) % 128;
            return true;
        }
        int next;
        if (other != null) {
            lastStateIndex = (stateCounter2 + 3) % 128;
            if (getClass() == other.getClass()) {
                com.ironsource.adqualitysdk.sdk.bridge.NegatedExpression negatedExpression = (com.ironsource.adqualitysdk.sdk.bridge.NegatedExpression) other;
                if (this.operand != null) {
                    return this.operand.equals(negatedExpression.operand);
                }
                if (negatedExpression.operand == null) {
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
        int stateCounter2 = (stateCounter + 49) % 128;
        lastStateIndex = stateCounter2;
        if (this.operand != null) {
            stateCounter2 += 57;
            stateCounter = stateCounter2 % 128;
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

    public NegatedExpression(com.ironsource.adqualitysdk.sdk.bridge.Node a, com.ironsource.adqualitysdk.sdk.bridge.Tag c) {
        super(c);
        this.operand = a;
    }

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext a, com.ironsource.adqualitysdk.sdk.bridge.Callback b) {
        stateCounter = (lastStateIndex + 17) % 128;
        com.ironsource.adqualitysdk.sdk.bridge.Result evaluate = this.operand.evaluate(a, b);
        stateCounter = (lastStateIndex + 81) % 128;
        return evaluate;
    }
}
