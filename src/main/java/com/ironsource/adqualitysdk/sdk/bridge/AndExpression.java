/*
 * Implements logical AND for an expression tree. evaluate runs the left operand, runs the right
 * operand only when the left one is true, and wraps the combined boolean in a Result. getSymbol
 * supplies the operator's text through the local character decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

public final class AndExpression extends BinaryExpression {
    // Decodes an obfuscated string constant.
    private static String decodeChars(String a, int c) {
        char[] source = a != null ? a.toCharArray() : null;
        // The lock is held across prepare and the loop because index and offset are shared static
        // fields of StringCipher. The first four characters act as a rotating key, and each later
        // character is XORed with one of them and with its offset times decodeMultiplier. For that
        // reason, the returned string leaves out those four characters.
        synchronized (StringCipher.lock) {
            char[] chars = StringCipher.prepare(decodeMultiplier, source, c);
            StringCipher.index = 4;
            while (StringCipher.index < chars.length) {
                StringCipher.offset = StringCipher.index - 4;
                chars[StringCipher.index] = (char) ((char) (chars[StringCipher.index] ^ chars[StringCipher.index % 4]) ^ ((char) ((int) (((long) StringCipher.offset) * decodeMultiplier))));
                StringCipher.index++;
            }
            return new String(chars, 4, chars.length - 4);
        }
    }

    private static long decodeMultiplier = -4046433265750068417L;
    // Control-flow state counters.
    private static int lastStateIndex = 0;
    private static int stateCounter = 1;

    @Override
    public final com.ironsource.adqualitysdk.sdk.bridge.Result evaluate(com.ironsource.adqualitysdk.sdk.bridge.RequestContext a, com.ironsource.adqualitysdk.sdk.bridge.Callback b) {
        // Java's && short-circuits, so a false left operand means the right subtree is never
        // evaluated and none of its side effects happen.
        boolean condA = getLeft().evaluate(a, b).isTrue() && getRight().evaluate(a, b).isTrue();
        return new com.ironsource.adqualitysdk.sdk.bridge.Result(condA);
    }

    public AndExpression(com.ironsource.adqualitysdk.sdk.bridge.Node a, com.ironsource.adqualitysdk.sdk.bridge.Node b, com.ironsource.adqualitysdk.sdk.bridge.Tag c) {
        super(a, b, c);
    }

    @Override
    public final String getSymbol() {
        int i = stateCounter + 95;
        lastStateIndex = i % 128;
        long packedPosition = i % 2 != 0 ? ExpandableListView.getPackedPositionForChild(1, 0)
                : ExpandableListView.getPackedPositionForChild(0, 0);
        return decodeChars("", -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
    }
}
