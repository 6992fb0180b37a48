/*
 * Implements a comparison operator whose compareResult is true only for a strictly positive int
 * and false for zero or below. getSymbol decodes its operator text from a one-byte string via
 * decodeSource, which runs under TableState.lock and uses TableState's static length and index as
 * its loop state. The counters stateSlot and cursorIndex advance modulo 128, and their parity
 * selects the shift argument and whether compareResult returns or throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

import java.nio.charset.StandardCharsets;

public final class GreaterThanOperator extends OperatorBase  {

    private static int stateSlot = 1;
    private static int cursorIndex;
    /**
     * Both flags start true and are never changed here, so decodeSource always takes the byte path
     * and ignores the other two sources.
     */
    private static boolean useByteSource = true;
    private static boolean useStringSource = true;
    private static int offset = 143;
    private static char[] alphabet = {'\u00cd'};

    public GreaterThanOperator(Node left, Node right, Tag token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by reversed lookups into alphabet
    private static String decodeSource(int shift, int[] offsetData, String primaryData, String secondaryData) {
        byte[] bytesSrc = (secondaryData != null)
                ? secondaryData.getBytes(StandardCharsets.ISO_8859_1)
                : null;
        char[] charsSrc = (primaryData != null) ? primaryData.toCharArray() : null;
        String msgOut;
        synchronized (TableState.lock) {
            char[] table = alphabet;
            int localMask = offset;
            if (useByteSource) {
                char[] buffer = new char[TableState.length = bytesSrc.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    // Reads the source backwards, adds shift to each signed byte to index
                    // alphabet, then subtracts offset. ISO-8859-1 bytes above 0x7F are negative in
                    // Java, so shift has to bring the index into alphabet's range or the lookup
                    // throws.
                    buffer[TableState.index] = (char) (table[bytesSrc[TableState.length - 1 - TableState.index] + shift] - localMask);
                    TableState.index++;
                }
                return new String(buffer);
            }
            if (useStringSource) {
                char[] charBuffer = new char[TableState.length = charsSrc.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    charBuffer[TableState.index] = (char) (table[charsSrc[TableState.length - 1 - TableState.index] - shift] - localMask);
                    TableState.index++;
                }
                return new String(charBuffer);
            }
            char[] fallbackBuffer = new char[TableState.length = offsetData.length];
            TableState.index = 0;
            while (TableState.index < TableState.length) {
                fallbackBuffer[TableState.index] = (char) (table[offsetData[TableState.length - 1 - TableState.index] - shift] - localMask);
                TableState.index++;
            }
            msgOut = new String(fallbackBuffer);
        }
        return msgOut;
    }

    @Override
    final boolean compareResult(int magnitude) {
        int current = cursorIndex;
        stateSlot = (current + 33) % 128;
        // For example, 1 returns true at once, while 0 and -3 return false only when the stepped
        // counter is odd.
        if (magnitude <= 0) {
            current += 45;
            stateSlot = current % 128;
            // Control-flow counter: an even value throws
            if (current % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        return true;
    }

    @Override
    public final String getSymbol() {
        int next = cursorIndex + 77;
        stateSlot = next % 128;
        String groupKey = decodeSource(next % 2 != 0 ? ExpandableListView.getPackedPositionGroup(0L) + 127
                : 93 >>> ExpandableListView.getPackedPositionGroup(1L), null, null, "\u0081");
        groupKey = groupKey.intern();
        stateSlot = (cursorIndex + 35) % 128;
        return groupKey;
    }
}
