/*
 * Supplies the Maio-facing strings, a MaioBridge and the SDK class, each string decoded from an
 * int array by a 16-round Feistel routine and then interned. decode holds BlockCipher.lock while
 * it runs because its index and half-block values are static fields there, shared by every caller
 * of that lock. Each getter steps the static seed and counter modulo 128, and getValue, getResult
 * and getSdkClass return or throw depending on the parity of the stepped value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import jp.maio.sdk.android.MaioAds;

public final class MaioStrings implements AdCallback {
    /**
     * Round keys; decode works on a clone, so its work leaves this array unchanged.
     */
    private static int[] keySchedule = {};
    private static int counter = 1;
    private static int seed;

    // Decrypts 32-bit word pairs with a 16-round Feistel cipher and keeps the first length chars
    private static String decode(int[] encoded, int length) {
        String result;

        // The lock keeps other users of the static BlockCipher fields from changing index, left or
        // right in the middle of a block.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Two chars per int; an odd-length encoded would read past its end at index + 1.
            char[] output = new char[(encoded.length << 1)];
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < encoded.length) {
                block[0] = (char) (encoded[BlockCipher.index] >> 16);
                block[1] = (char) encoded[BlockCipher.index];
                block[2] = (char) (encoded[BlockCipher.index + 1] >> 16);
                block[3] = (char) encoded[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= keys[round];
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Reverses the last round's swap, then XORs in keys 16 and 17, so keySchedule
                // needs at least 18 entries.
                int temp2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp2;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                int finalLeft = BlockCipher.left;
                int finalRight = BlockCipher.right;
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                // expandKey runs on keys before and after each block, so every block sees keys as
                // the previous call left them.
                BlockCipher.expandKey(keys);
                output[BlockCipher.index << 1] = block[0];
                output[(BlockCipher.index << 1) + 1] = block[1];
                output[(BlockCipher.index << 1) + 2] = block[2];
                output[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // length must not exceed 2 * encoded.length, or the String constructor throws.
            result = new String(output, 0, length);
        }

        return result;
    }

    @Override
    public final String getKey() {
        seed = (counter + 25) % 128;
        // TextUtils.indexOf with an empty needle returns its start index, 0 here, so the length is
        // 27.
        String str = decode(new int[]{}, 27 - TextUtils.indexOf("", "")).intern();
        seed = (counter + 75) % 128;
        return str;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        String str = decode(new int[]{}, 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(str, decode(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 4).intern());
        counter = (seed + 23) % 128;
        return pair;
    }

    @Override
    public final String getValue() {
        int next = seed + 89;
        counter = next % 128;
        boolean even = next % 2 == 0;
        // Both branches use getDeadChar plus 4 as the length and differ only in the second
        // argument, chosen by the parity of next.
        String decoded = even ? decode(new int[]{}, KeyEvent.getDeadChar(0, 1) + 4) : decode(new int[]{}, KeyEvent.getDeadChar(0, 0) + 4);
        String str = decoded.intern();
        int after = seed + 119;
        counter = after % 128;
        // With seed 0, next is 89 and after is 119, both odd, so the string is returned.
        if (after % 2 != 0) {
            return str;
        }
        throw new NullPointerException();
    }

    @Override
    public final BridgeBase getResult() {
        BridgeBase holder = new MaioBridge(decode(new int[]{}, 4 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        int next = seed + 17;
        counter = next % 128;
        // With seed 0, next is 17, which is odd, so the holder is returned; an even next throws.
        if (!(next % 2 == 0)) {
            return holder;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Override
    public final Class getSdkClass() {
        // The first seed write is replaced at once, and only counter + 31 decides: counter 1 gives
        // 32, which is even, so MaioAds.class is returned.
        int start = counter;
        seed = (start + 65) % 128;
        int next = start + 31;
        seed = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return MaioAds.class;
    }
}
