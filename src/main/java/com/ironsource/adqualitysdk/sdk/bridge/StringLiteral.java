/*
 * Holds a string value, normalised with Strings.normalize in the constructor, and prints the
 * inherited Value text between two strings produced by decryptString. decryptString decodes the
 * input two chars at a time against a square table whose side is keyChar and whose cells come from
 * table. Equal pairs and an odd trailing char are only lowered by the shift byte.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class StringLiteral extends Value<String> {
    private static int stateIndex = 1;
    /**
     * keyChar is the side of the square table, so table must hold at least keyChar * keyChar chars
     * for every row * side + column index to exist.
     */
    private static char keyChar = 1;
    private static int stateCount;
    private static char[] table = {'\"'};

    public StringLiteral(String value, Tag tag) {
        // The parent receives the normalised value, not the raw argument.
        super(Strings.normalize(value), tag);
    }

    // Decodes an obfuscated string constant by pairs through the character table.
    private static String decryptString(byte shift, int length, String cipherText) {
        char[] data = cipherText != null ? cipherText.toCharArray() : null;
        synchronized (CodecState.lock) {
            char[] charTable = table;
            char tableSize = keyChar;
            char[] out = new char[length];
            try {
                // With an odd length the last char has no partner: it is only lowered by shift,
                // and length is cut by one so the pair loop stops before it; for length 3, data[2]
                // becomes data[2] - shift and the single pair covers indices 0 and 1.
                if (length % 2 != 0) {
                    length--;
                    out[length] = (char) (data[length] - shift);
                }
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            // At length 1 the odd-char step has already filled the output, so the pair loop is
            // skipped.
            if (length > 1) {
                CodecState.index = 0;
                while (CodecState.index < length) {
                    CodecState.first = data[CodecState.index];
                    CodecState.second = data[CodecState.index + 1];
                    // Two identical chars are not looked up in the table, just lowered by shift.
                    if (CodecState.first == CodecState.second) {
                        out[CodecState.index] = (char) (CodecState.first - shift);
                        out[CodecState.index + 1] = (char) (CodecState.second - shift);
                    } else {
                        // Each char becomes a row (char / side) and a column (char % side); with
                        // side 5, char 7 is row 1, column 2.
                        CodecState.row1 = CodecState.first / tableSize;
                        CodecState.col1 = CodecState.first % tableSize;
                        CodecState.row2 = CodecState.second / tableSize;
                        CodecState.col2 = CodecState.second % tableSize;
                        // Same column: both chars move up one row, wrapping from row 0 to the last
                        // row; adding tableSize before subtracting 1 keeps the remainder
                        // non-negative.
                        if (CodecState.col1 == CodecState.col2) {
                            CodecState.row1 = ((CodecState.row1 + tableSize) - 1) % tableSize;
                            CodecState.row2 = ((CodecState.row2 + tableSize) - 1) % tableSize;
                            out[CodecState.index] = charTable[(CodecState.row1 * tableSize) + CodecState.col1];
                            out[CodecState.index + 1] = charTable[(CodecState.row2 * tableSize) + CodecState.col2];
                        } else if (CodecState.row1 == CodecState.row2) {
                            CodecState.col1 = ((CodecState.col1 + tableSize) - 1) % tableSize;
                            CodecState.col2 = ((CodecState.col2 + tableSize) - 1) % tableSize;
                            out[CodecState.index] = charTable[(CodecState.row1 * tableSize) + CodecState.col1];
                            out[CodecState.index + 1] = charTable[(CodecState.row2 * tableSize) + CodecState.col2];
                        } else {
                            // Otherwise each char keeps its own row and takes the other's column,
                            // so the pair trades corners of the rectangle they span.
                            out[CodecState.index] = charTable[(CodecState.row1 * tableSize) + CodecState.col2];
                            out[CodecState.index + 1] = charTable[(CodecState.row2 * tableSize) + CodecState.col1];
                        }
                    }
                    CodecState.index += 2;
                }
            }
            return new String(out);
        }
    }

    @Override
    public final String toString() {
        // Each wrapper is decoded from the one-char input "2" with a shift byte built from
        // framework calls.
        String sb = new StringBuilder().append(decryptString((byte) (16 + (ViewConfiguration.getScrollDefaultDelay() >> 16)), 1 - View.MeasureSpec.getSize(0), "2").intern()).append(super.toString()).append(decryptString((byte) (16 - View.getDefaultSize(0, 0)), 1 + (ViewConfiguration.getScrollBarSize() >> 8), "2").intern()).toString();
        stateCount = (stateIndex + 121) % 128;
        return sb;
    }
}
