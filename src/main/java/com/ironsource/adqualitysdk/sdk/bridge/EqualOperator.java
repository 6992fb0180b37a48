/*
 * Implements an equality operator: compareResult is true only for 0, compareStrings uses
 * String.equals, and compareObjects compares references with ==. getSymbol decodes its text from a
 * two-byte string via decodeSource, which reverses the source, offsets each entry into alphabet
 * and subtracts offsetBase, all under TableState.lock. Every method steps the static counters
 * slotIndex and stateCounter modulo 128 and returns or throws depending on their parity, so
 * results depend on a call history shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;

public final class EqualOperator extends ComparisonExpression  {

    private static int slotIndex = 1;
    private static int offsetBase = 17;
    private static int stateCounter;
    /**
     * Both flags stay true because nothing here changes them, so decodeSource always decodes from
     * the byte string.
     */
    private static boolean useStringSource = true;
    private static boolean useByteSource = true;
    private static char[] alphabet = {'N'};

    public EqualOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by reversed lookups into alphabet
    private static String decodeSource(int mod, int[] transformationTable, String altDataInput, String input) {
        byte[] byteData = (input != null) ? input.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] charData = (altDataInput != null) ? altDataInput.toCharArray() : null;
        String resultMessage;
        synchronized (TableState.lock) {
            char[] tableCopy = alphabet;
            int base = offsetBase;
            if (useByteSource) {
                char[] buffer = new char[TableState.length = byteData.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    // The index is the signed byte plus mod, and alphabet has one entry, so every
                    // byte plus mod must equal 0.
                    buffer[TableState.index] = (char) (tableCopy[byteData[TableState.length - 1 - TableState.index] + mod] - base);
                    TableState.index++;
                }
                return new String(buffer);
            }
            if (useStringSource) {
                char[] bufferTwo = new char[TableState.length = charData.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    bufferTwo[TableState.index] = (char) (tableCopy[charData[TableState.length - 1 - TableState.index] - mod] - base);
                    TableState.index++;
                }
                return new String(bufferTwo);
            }
            char[] bufferThree = new char[TableState.length = transformationTable.length];
            TableState.index = 0;
            while (TableState.index < TableState.length) {
                bufferThree[TableState.index] = (char) (tableCopy[transformationTable[TableState.length - 1 - TableState.index] - mod] - base);
                TableState.index++;
            }
            resultMessage = new String(bufferThree);
        }
        return resultMessage;
    }

    @Override
    final boolean compareResult(int rval) {
        // Any nonzero result returns false without touching the counters; only 0 goes on to the
        // parity check.
        if (rval != 0) {
            return false;
        }
        int next = (slotIndex = (stateCounter + 117) % 128) + 37;
        stateCounter = next % 128;
        // Control-flow counter: an odd value throws
        if (next % 2 == 0) {
            return true;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    final boolean compareStrings(String s1, String s2) {
        int next = slotIndex + 27;
        stateCounter = next % 128;
        boolean even = next % 2 == 0;
        // This runs before the parity check, so a null s1 throws NullPointerException on every
        // call.
        boolean equals = s1.equals(s2);
        if (even) {
            int following = stateCounter + 101;
            slotIndex = following % 128;
            if (following % 2 != 0) {
                return equals;
            }
            throw new NullPointerException();
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    final boolean compareObjects(Object o1, Object o2) {
        int next = stateCounter + 93;
        int current = next % 128;
        slotIndex = current;
        if (next % 2 != 0) {
            // This is identity, not equals: two distinct Integer objects both holding 1000 compare
            // false.
            if (o1 == o2) {
                current += 27;
                stateCounter = current % 128;
                return true;
            }
            current += 125;
            stateCounter = current % 128;
            return false;
        }
        throw new NullPointerException();
    }

    @Override
    public final String getSymbol() {
        stateCounter = (slotIndex + 51) % 128;
        // The decode and intern run before the parity check, so a call that then throws has still
        // done that work.
        String processed = decodeSource(127 - KeyEvent.getDeadChar(0, 0), null, null, "\u0081\u0081");
        processed = processed.intern();
        int next = slotIndex + 115;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            return processed;
        }
        throw new NullPointerException();
    }
}
