/*
 * Pairs a label with a count. Instances come only from create, which builds a Tag when
 * FeatureFlags reports enabled and otherwise returns null or throws, depending on the static
 * counters. toString joins label, a short string decoded by getString from the one-entry keyString
 * table, and count.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

@SuppressWarnings("all")

/**
 * Holds a label with a count.
 */
public final class Tag {

    // counters driving the branch checks
    private static int branchSeed = 1;
    private static long key0 = -4382344073115179866L;
    private static int branchState;
    private static char[] keyString = {'\u0acb'};

    private String label;
    private int count;

    /**
     * Creates a new tag.
     */
    private Tag(String label, int count) {
        this.label = label;
        this.count = count;
    }

    /**
     * Tag factory. Returns null if the feature flag is off.
     */
    public static Tag create(String label, int count) {
        // The flag is checked on each call rather than stored, so whether a tag is made follows
        // its current value.
        if (FeatureFlags.getInstance().isEnabled()) {
            Tag tag = new Tag(label, count);
            branchState = (branchSeed + 121) % 128;
            return tag;
        }
        // When disabled, null is returned only if branchSeed + 73 is even; an odd step throws
        // ArithmeticException.
        int step = branchSeed + 73;
        branchState = step % 128;
        if (step % 2 == 0) {
            return null;
        }
        throw new ArithmeticException("divide by zero");
    }

    // Decodes an obfuscated string by XOR with the index and key.
    private static String getString(int size, char key, int startIndex) {
        // Character i is keyString[startIndex + i] ^ (i * key0) ^ key, cut to char; size plus
        // startIndex must not exceed the table length, since the loop reads size entries.
        String result;
        // CharDecodeState holds the loop index as a static, so decodes serialise on its lock.
        synchronized (CharDecodeState.lock) {
            char[] out = new char[size];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < size) {
                out[CharDecodeState.index] = (char) (keyString[CharDecodeState.index + startIndex]
                        ^ CharDecodeState.index * key0 ^ key);
                CharDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * Formats the tag as a string.
     */
    @Override
    public final String toString() {
        // StringBuilder appends a null label as the text null, so the result is never null.
        String str = new StringBuilder()
                .append(label)
                .append(getString(1 - Drawable.resolveOpacity(0, 0), (char) (2801 - Color.alpha(0)),
                        ViewConfiguration.getScrollDefaultDelay() >> 16).intern())
                .append(count)
                .toString();

        // The string is returned only when branchState + 41 is odd; an even step throws
        // ArithmeticException.
        int step = branchState + 41;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return str;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Getter for tag count.
     */
    public final int getCount() {
        // Returns count on every path; both updates to branchState derive from one read of
        // branchSeed.
        int seed = branchSeed;
        branchState = (seed + 19) % 128;
        int countRes = count;
        branchState = (seed + 95) % 128;
        return countRes;
    }
}
