/*
 * Implements a comparison operator on OperatorBase whose compareResult turns an int into a
 * boolean: zero or more yields true, a negative value false. getSymbol builds the operator's text
 * with decryptText, a char-by-char key stream run under ModularState.lock, whose static fields
 * hold the stream value and loop cursor. Both methods advance the static counters stateIndex and
 * cursor modulo 128 and branch on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class GreaterOrEqualOperator extends OperatorBase  {

    /**
     * seedValue and keyIndex are never assigned here, so they stay 0 and drop out of the final
     * XOR.
     */
    private static long seedValue;
    private static int keyIndex;
    private static char xorKey = '\u8c23';
    private static int stateIndex = 1;
    private static int cursor;

    public GreaterOrEqualOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string with a linear-congruential key stream
    private static String decryptText(String seed, int shift, String message, char mask, String key) {
        char[] keyChars = (key != null) ? key.toCharArray() : null;
        char[] msgBuffer = (message != null) ? message.toCharArray() : null;
        char[] seedChars = (seed != null) ? seed.toCharArray() : null;
        String rS6;
        synchronized (ModularState.lock) {
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            try {
                // A key shorter than one char or a seed shorter than three chars turns into
                // IllegalMonitorStateException here. Null key or seed inputs fail earlier, at
                // clone, with NullPointerException.
                keyState[0] = (char) (mask ^ keyState[0]);
                seedState[2] += (char) shift;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            int length = msgBuffer.length;
            char[] resultBuffer = new char[length];
            ModularState.cursor = 0;
            while (ModularState.cursor < length) {
                int secondIdx = (ModularState.cursor + 2) % 4;
                int thirdIdx = (ModularState.cursor + 3) % 4;
                // The new key char is (keyState[cursor % 4] * 32718 + seed char) mod 65535. The
                // carry written back to the seed is the quotient of the same formula applied to
                // keyState[thirdIdx]. For example, 2 and seed 5 give 65441, so the remainder is
                // 65441 and the quotient 0.
                ModularState.xorKey = (char) ((keyState[ModularState.cursor % 4] * 32718 + seedState[secondIdx]) % 65535);
                seedState[thirdIdx] = (char) ((keyState[thirdIdx] * 32718 + seedState[secondIdx]) / 65535);
                keyState[thirdIdx] = ModularState.xorKey;
                int position = ModularState.cursor;
                char idxChar = msgBuffer[ModularState.cursor];
                resultBuffer[position] = (char) (keyState[thirdIdx] ^ idxChar ^ seedValue ^ keyIndex ^ xorKey);
                ModularState.cursor++;
            }
            rS6 = new String(resultBuffer);
        }
        return rS6;
    }

    @Override
    final boolean compareResult(int value) {
        int previous = stateIndex;
        int next = (previous + 11) % 128;
        cursor = next;
        // For example, 0 or 5 go on to return true, and -1 returns false.
        if (value >= 0) {
            stateIndex = (next + 29) % 128;
            next += 93;
            stateIndex = next % 128;
            // Control-flow counter: an even value throws
            if (next % 2 != 0) {
                return true;
            }
            throw new NullPointerException();
        }
        previous += 43;
        cursor = previous % 128;
        return false;
    }

    @Override
    public final String getSymbol() {
        int next = cursor + 29;
        stateIndex = next % 128;
        String result;
        if (next % 2 == 0) {
            result = decryptText("\0\0\0\0", 1 / MotionEvent.axisFromString(""), "\ubc71\u7b19",
                    (char) ((ViewConfiguration.getPressedStateDuration() << 15) + 34358), "\u5ce7\u6691\u369f\u9886");
        } else {
            result = decryptText("\0\0\0\0", MotionEvent.axisFromString("") + 1, "\ubc71\u7b19",
                    (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 34358), "\u5ce7\u6691\u369f\u9886");
        }
        result = result.intern();
        return result;
    }
}
