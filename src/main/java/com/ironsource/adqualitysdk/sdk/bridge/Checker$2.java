/*
 * Turns a list of events into a Node through the owning Checker's parse method and filters the
 * result. A PathExpression or WrappedNode is returned as is; otherwise the node is reported
 * through Checker.logError, appended to a decoded message, and replaced by null. decodeString
 * builds that message text while holding CharDecodeState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.util.List;

final class Checker$2 implements Checker.Callback {
    private Checker checker;
    private static int stateIndex = 1;
    private static int stateCounter;
    /**
     * These four key characters are mixed into every round of decodeString.
     */
    private static char keyA = '\ufe95';
    private static char keyB = '\ue9e3';
    private static char keyC = '\u5a6a';
    private static char keyD = '\ubcec';

    Checker$2(Checker checker) {
        this.checker = checker;
    }

    // Decodes an encoded string constant, two chars per block.
    private static String decodeString(String input, int length) {
        // The input must be non-null and of even length, since each pass reads two chars, and
        // length must not exceed the input length, because it sets how many decoded chars form the
        // result.
        char[] inputChars = input == null ? null : input.toCharArray();
        synchronized (CharDecodeState.lock) {
            char[] resultChars = new char[inputChars.length];
            CharDecodeState.index = 0;
            char[] block = new char[2];
            while (CharDecodeState.index < inputChars.length) {
                block[0] = inputChars[CharDecodeState.index];
                block[1] = inputChars[CharDecodeState.index + 1];
                // The round value starts at 58224 and drops by 40503 after each of the 16 rounds;
                // it stays an int, and only the char casts wrap results to 16 bits.
                int magic = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each round lowers the second char by a mix of the first char shifted left 4
                    // plus keyD, the first char shifted right 5 plus keyA, and the first char plus
                    // the round value; it then lowers the first char the same way, using the new
                    // second char with keyB and keyC.
                    block[1] = (char) (block[1] - ((block[0] + magic) ^ ((block[0] << 4) + keyD)
                            ^ ((block[0] >>> 5) + keyA)));
                    block[0] = (char) (block[0] - ((block[1] + magic) ^ ((block[1] << 4) + keyB)
                            ^ ((block[1] >>> 5) + keyC)));
                    magic -= 40503;
                }
                resultChars[CharDecodeState.index] = block[0];
                resultChars[CharDecodeState.index + 1] = block[1];
                CharDecodeState.index += 2;
            }
            String result = new String(resultChars, 0, length);
            return result;
        }
    }

    private Node resolveNode(List<Event> events) {
        stateIndex = (stateCounter + 23) % 128;
        // A null from parse fails both instanceof tests, so it is logged and returned as null.
        Node node = checker.parse(events);
        boolean isNotKeyedNode = !(node instanceof PathExpression);
        if ((isNotKeyedNode ? 12 : '4') != '4') {
            stateIndex = (stateCounter + 33) % 128;
            if (stateIndex % 2 == 0) {
                boolean isWrapped = node instanceof WrappedNode;
                throw new ArithmeticException("divide by zero");
            }
            if (!(node instanceof WrappedNode)) {
                // The message is the decoded text followed by the node's string form.
                Checker.logError(checker,
                        decodeString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31).intern() + node);
                node = null;
            }
        }
        return node;
    }

    @Override
    public final Object call(List events) {
        stateIndex = (stateCounter + 67) % 128;
        // Passes the raw event list straight to resolveNode.
        Node node = resolveNode(events);
        stateCounter = (stateIndex + 93) % 128;
        if ((stateCounter % 2 != 0 ? 'Y' : ']') != ']') {
            int length = ((Object[]) null).length;
            return node;
        }
        return node;
    }
}
