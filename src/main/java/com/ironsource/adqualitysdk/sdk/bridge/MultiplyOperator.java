/*
 * Implements multiplication for the arithmetic expression tree, with double, then long, then int
 * promotion after a parity gate on the static counters stateIndex and cursor. getSymbol derives
 * the shift for decryptText from the process id. decryptText runs under XorState.lock, gets a
 * buffer from XorState.expand, uses its first four chars as a key and returns only the chars after
 * them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class MultiplyOperator extends ArithmeticExpression  {

    private static long seedValue = 5880068249839320713L;
    private static int stateIndex = 1;
    private static int cursor;

    public MultiplyOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by XOR with its first four chars and a seed-derived stream
    private static String decryptText(String msgCode, int shift) {
        char[] msgBuffer = (msgCode != null) ? msgCode.toCharArray() : null;
        String rS6;
        synchronized (XorState.lock) {
            char[] buffer = XorState.expand(seedValue, msgBuffer, shift);
            XorState.cursor = 4;
            while (XorState.cursor < buffer.length) {
                XorState.offset = XorState.cursor - 4;
                // Each char from index 4 on is XORed with key char cursor % 4 and with (cursor -
                // 4) * seedValue, keeping only the low 16 bits. At cursor 4 the product is 0, so
                // only the key char applies.
                buffer[XorState.cursor] = (char) (buffer[XorState.cursor] ^ buffer[XorState.cursor % 4] ^ XorState.offset * seedValue);
                XorState.cursor++;
            }
            rS6 = new String(buffer, 4, buffer.length - 4);
        }
        return rS6;
    }

    @Override
    public final String getSymbol() {
        int next = cursor + 113;
        stateIndex = next % 128;
        String id = decryptText("\u18b8\u1892\uaef9\u15fc\u5a19",
                next % 2 == 0 ? android.os.Process.myPid() / 29 + 1 : 1 - (android.os.Process.myPid() >> 22));
        id = id.intern();
        return id;
    }

    @Override
    public final Number calculate(Number a, Number b) {
        int next = stateIndex + 49;
        int current = next % 128;
        cursor = current;
        // Control-flow counter: an odd value throws
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        if (a instanceof Double) {
            return a.doubleValue() * b.doubleValue();
        }
        if (!(b instanceof Double)) {
            if (!(a instanceof Long)) {
                current += 59;
                stateIndex = current % 128;
                if (current % 2 == 0) {
                    throw new NullPointerException();
                }
                if (!(b instanceof Long)) {
                    // int multiplication wraps: 65536 times 65536 gives 0, while the long branch
                    // below keeps 4294967296.
                    return a.intValue() * b.intValue();
                }
            }
            return a.longValue() * b.longValue();
        }
        return a.doubleValue() * b.doubleValue();
    }
}
