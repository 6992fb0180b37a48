/*
 * Supplies the InMobi-facing strings, a ColorHolder and the SDK class through the AdCallback
 * methods. Each string comes from decode, which takes an encoded int array and a computed length,
 * and is then interned. decode runs a Feistel cipher over pairs of ints while holding
 * BlockCipher.lock, because its working values live in static fields of BlockCipher. The getters
 * step the static seed and counter modulo 128, and getKey, getValue and getResult return only when
 * the stepped value has the parity they test for.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiStrings implements AdCallback {
    /**
     * Round keys for decode; decode clones this array, so nothing done to its copy reaches the
     * static field.
     */
    private static int[] keySchedule = {};
    /**
     * seed and counter are stepped against each other modulo 128 by the getters, so whether a
     * getter returns depends on earlier calls.
     */
    private static int seed;
    private static int counter = 1;

    // Decrypts 32-bit word pairs with a 16-round Feistel cipher and keeps the first length chars
    private static String decode(int[] encoded, int length) {
        String result;

        // Locked because index, left and right are static fields of BlockCipher; without the lock,
        // two threads would overwrite each other's block state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int holds two chars, so n ints decode to 2n chars; each step reads two ints, so
            // encoded must have an even length.
            char[] output = new char[(encoded.length << 1)];
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            // Example: four ints give two blocks; index 0 writes chars 0 to 3 and index 2 writes
            // chars 4 to 7.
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
                // Undoes the swap made by the last round before the final XOR with keys 16 and 17.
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
                BlockCipher.expandKey(keys);
                output[BlockCipher.index << 1] = block[0];
                output[(BlockCipher.index << 1) + 1] = block[1];
                output[(BlockCipher.index << 1) + 2] = block[2];
                output[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Drops trailing chars of the last block; length must not exceed 2 * encoded.length,
            // or the String constructor throws.
            result = new String(output, 0, length);
        }

        return result;
    }

    @Override
    public final String getKey() {
        counter = (seed + 71) % 128;
        String str = decode(new int[]{}, 24 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        int next = seed + 77;
        counter = next % 128;
        // With seed 0, next is 77, which is odd, so the string is returned and counter ends at 77;
        // an even next throws instead.
        if (!(next % 2 == 0)) {
            return str;
        }
        throw new NullPointerException();
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The nested ternary yields the sign of the CPU time, so a positive time gives length 17
        // and zero gives 18.
        String str = decode(new int[]{}, 18 - (elapsedCpuTime > 0 ? 1 : (elapsedCpuTime == 0 ? 0 : -1))).intern();
        // Color.blue(0) is 0, so the second string has length 3.
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(str, decode(new int[]{}, 3 - Color.blue(0)).intern());
        seed = (counter + 55) % 128;
        return pair;
    }

    @Override
    public final String getValue() {
        counter = (seed + 7) % 128;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String str = decode(new int[]{}, 7 - (zoomControlsTimeout > 0 ? 1 : (zoomControlsTimeout == 0 ? 0 : -1))).intern();
        int next = seed + 89;
        counter = next % 128;
        // An even next yields 28 and throws; an odd next yields 'D', which differs from 28, so the
        // string is returned, as with seed 0 where next is 89.
        if (((next % 2 == 0) ? (char) 28 : 'D') != 28) {
            return str;
        }
        throw new NullPointerException();
    }

    @Override
    public final BridgeBase getResult() {
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the length
        // works out to 16777222 - 16777216 = 6.
        ColorHolder colorHolder = new ColorHolder(decode(new int[]{}, 16777222 + Color.rgb(0, 0, 0)).intern());
        int next = seed + 109;
        counter = next % 128;
        if (next % 2 != 0) {
            return colorHolder;
        }
        throw new NullPointerException();
    }

    @Override
    public final Class getSdkClass() {
        counter = (seed + 85) % 128;
        // Overwrites the counter set on the line above; the class is returned with no parity
        // check.
        counter = (seed + 63) % 128;
        return InMobiSdk.class;
    }
}
