/*
 * Reads two boolean settings and one string setting from a JSONObject, once, in the constructor,
 * and exposes them through getters. Each JSON key is produced at runtime by decodeString.
 * decodeString runs a 16-round block transform built on BlockCipher over an int array, using a
 * per-call copy of cipherKey. The string value also passes through Strings.unpack before it is
 * stored. The getters return the stored fields, and the static counters they update play no part
 * in the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONObject;

/**
 * Configuration options read from a JSON object.
 */
public final class ConfigOptions {

    private static int obfuscationState = 1;
    private static int obfuscationCounter;
    /**
     * Decoding reads k[0] through k[17] for each block, so this array needs at least 18 entries
     * whenever decodeString gets a non-empty code array.
     */
    private static int[] cipherKey = {};

    private boolean enabled;
    private boolean debug;
    private String name;

    /**
     * Constructor.
     *
     * @param json source
     */
    public ConfigOptions(JSONObject json) {
        // optBoolean gives false for a missing key instead of throwing, so an absent setting
        // leaves the flag false.
        enabled = json.optBoolean(
                decodeString(new int[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10).intern());
        debug = json.optBoolean(
                decodeString(new int[]{}, 8 - TextUtils.indexOf("", '0', 0)).intern());

        // A missing key gives optString's default, which is still passed through Strings.unpack.
        name = Strings.unpack(
                json.optString(decodeString(new int[]{}, 6 - TextUtils.getCapsMode("", 0, 0)).intern()));
    }

    /**
     * Holds BlockCipher.lock because the halves and the index it works on are shared static
     * fields. Each pair of ints forms one 64-bit block, and each block yields four chars. The
     * output therefore holds twice as many chars as there are ints, and n must not exceed that
     * length.
     */
    private static String decodeString(int[] code, int n) {
        synchronized (BlockCipher.lock) {
            char[] xi = new char[4];
            char[] out = new char[(code.length << 1)];
            // Cloned, so whatever swapKeys does to k never reaches the shared cipherKey array.
            int[] k = cipherKey.clone();
            BlockCipher.index = 0;
            // The loop steps by two and reads code[index + 1], so code needs an even length.
            while (BlockCipher.index < code.length) {
                xi[0] = (char) (code[BlockCipher.index] >> 16);
                xi[1] = (char) code[BlockCipher.index];
                xi[2] = (char) (code[BlockCipher.index + 1] >> 16);
                xi[3] = (char) code[BlockCipher.index + 1];
                BlockCipher.left = (xi[0] << 16) + xi[1];
                BlockCipher.right = (xi[2] << 16) + xi[3];
                BlockCipher.swapKeys(k);
                int i = 0;
                // Each of the sixteen rounds XORs the left half with a round key, mixes it into
                // the right half through roundFunction, and then swaps the halves.
                while (i < 16) {
                    BlockCipher.left = BlockCipher.left ^ k[i];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                    i++;
                }
                // Undoes the last round's swap, then XORs in the final two key words.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right = BlockCipher.right ^ k[16];
                BlockCipher.left = BlockCipher.left ^ k[17];
                xi[0] = (char) (BlockCipher.left >>> 16);
                xi[1] = (char) BlockCipher.left;
                xi[2] = (char) (BlockCipher.right >>> 16);
                xi[3] = (char) BlockCipher.right;
                BlockCipher.swapKeys(k);
                // A block at index i fills chars 2i to 2i+3; for example, index 2 fills chars 4
                // through 7.
                out[(BlockCipher.index << 1)] = xi[0];
                out[(BlockCipher.index << 1) + 1] = xi[1];
                out[(BlockCipher.index << 1) + 2] = xi[2];
                out[(BlockCipher.index << 1) + 3] = xi[3];
                BlockCipher.index = BlockCipher.index + 2;
            }
            return new String(out, 0, n);
        }
    }

    /**
     * Get the enabled state.
     *
     * @return the enabled flag
     */
    public final boolean getEnabled() {
        int i = obfuscationState;
        obfuscationCounter = (i + 43) % 128;
        boolean value = this.enabled;
        obfuscationCounter = (i + 113) % 128;
        return value;
    }

    /**
     * Get the debug state.
     *
     * @return the debug flag
     */
    public final boolean getDebug() {
        int i = obfuscationState;
        obfuscationCounter = (i + 125) % 128;
        boolean value = this.debug;
        int next = i + 21;
        obfuscationCounter = next % 128;
        if ((next % 2 != 0 ? 4 : 12) == 12) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Get the name.
     *
     * @return the name string
     */
    public final String getName() {
        int i = obfuscationState = (obfuscationCounter + 71) % 128;
        String value = this.name;
        obfuscationCounter = (i + 53) % 128;
        return value;
    }
}
