/*
 * Supplies the strings, string pair, result object and SDK entry class that the AdCallback
 * interface asks for, with every string produced by a local 16-round Feistel decoder. The decoder
 * works on static state in BlockCipher and holds its lock for the whole decode. Two static
 * counters are rewritten mod 128 on each call. In getValue and getResult their parity decides
 * whether a value is returned or an exception thrown, so results depend on the order of earlier
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

/**
 * Providing adapter for MyTarget SDK
 */
public final class MyTargetInfoProvider implements AdCallback {
    // counters advanced on every call to decide which branch runs
    private static int primaryCounter;

    /**
     * primaryCounter starts at 0 and this one at 1. Each method sets one counter from the other
     * plus a constant mod 128, so both stay in 0..127 and are shared by all instances.
     */
    private static int secondaryCounter = 1;
    /**
     * Cloned for each decode so that BlockCipher.prepareKeys works on a copy. Each block reads
     * entries 0 to 17, so non-empty input needs at least 18 entries.
     */
    private static int[] keyTable = {};

    /**
     * Decrypts a string packed as two UTF-16 characters per int.
     */
    private static String decrypt(int[] keys, int length) {
        // BlockCipher.index, left and right are static fields used by every provider's decoder, so
        // the lock keeps two concurrent decodes from overwriting each other's block.
        synchronized (BlockCipher.lock) {
            char[] rawArr = new char[4];
            char[] result;

            // Each pair of ints yields four chars, so the buffer is twice the input length. The
            // length argument later trims it.
            result = new char[keys.length << 1];
            int[] keyTab = keyTable.clone();
            // Steps one 64-bit block (two ints) at a time, so the input needs an even number of
            // ints.
            for (BlockCipher.index = 0; BlockCipher.index < keys.length; BlockCipher.index += 2) {
                rawArr[0] = (char) (keys[BlockCipher.index] >> 16);
                rawArr[1] = (char) (keys[BlockCipher.index]);
                rawArr[2] = (char) (keys[BlockCipher.index + 1] >> 16);
                rawArr[3] = (char) (keys[BlockCipher.index + 1]);

                // Rebuilds each 32-bit half from its high and low 16-bit chars.
                BlockCipher.left = (rawArr[0] << 16) + rawArr[1];
                BlockCipher.right = (rawArr[2] << 16) + rawArr[3];

                BlockCipher.prepareKeys(keyTab);

                // Each round whitens the left half with subkey round, mixes roundFunction of it
                // into the right half, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= keyTab[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }

                // Cancels the swap from the last round before the output whitening with entries 16
                // and 17.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;

                BlockCipher.right = BlockCipher.right ^ keyTab[16];
                BlockCipher.left = BlockCipher.left ^ keyTab[17];

                int leftOut = BlockCipher.left, rightOut = BlockCipher.right;
                temp = leftOut;

                rawArr[0] = (char) (leftOut >>> 16);
                rawArr[1] = (char) (temp);
                rawArr[2] = (char) (rightOut >>> 16);
                rawArr[3] = (char) (rightOut);

                BlockCipher.prepareKeys(keyTab);

                // Block at index i fills result[2i] to result[2i+3]; for example, index 2 writes
                // positions 4 to 7.
                result[BlockCipher.index << 1] = rawArr[0];
                result[(BlockCipher.index << 1) + 1] = rawArr[1];
                result[(BlockCipher.index << 1) + 2] = rawArr[2];
                result[(BlockCipher.index << 1) + 3] = rawArr[3];

            }
            // Keeps only the first length chars, dropping padding from the final block.
            return new String(result, 0, length);
        }
    }

    @Override
    public final String getKey() {
        // For example, primaryCounter 10 gives secondaryCounter 77.
        secondaryCounter = (primaryCounter + 67) % 128;
        String label;
        {
            int fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            // Any fade duration below 65536 shifts to 0, giving a length of 36.
            label = decrypt(new int[]{}, (fadeDuration >> 16) + 36);
        }
        {
            // Interning makes repeated calls return the same String instance.
            String interned = label.intern();
            secondaryCounter = (primaryCounter + 23) % 128;
            return interned;
        }
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        String first;
        String second;
        {
            int rgb = Color.rgb(0, 0, 0);
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the length is 19.
            first = decrypt(new int[]{}, rgb + 16777235);
        }
        String firstInterned = first.intern();
        {
            int measured = View.resolveSizeAndState(0, 0, 0);
            // With spec mode 0 (unspecified), resolveSizeAndState returns the size, 0, so this
            // string's length is 3.
            second = decrypt(new int[]{}, measured + 3);
        }
        String secondInterned = second.intern();
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(firstInterned, secondInterned);
        // Only primaryCounter moves here, derived from secondaryCounter.
        primaryCounter = (secondaryCounter + 117) % 128;
        return pair;
    }

    @Override
    public final String getValue() {
        String title;
        // An odd route takes the first length formula and an even one the second. Either way,
        // secondaryCounter takes route mod 128.
        int route = primaryCounter + 69;
        secondaryCounter = route % 128;
        if (route % 2 != 0) {
            int offset = TextUtils.getOffsetAfter("", 0);
            title = decrypt(new int[]{}, 8 - offset);
        } else {
            int offset = TextUtils.getOffsetAfter("", 1);
            title = decrypt(new int[]{}, 82 % offset);
        }
        {
            String interned = title.intern();
            int nextRoute = primaryCounter + 61;
            secondaryCounter = nextRoute % 128;
            // With primaryCounter 0 the route is 61, which is odd, so the value is returned. An
            // even route throws NullPointerException instead.
            if (nextRoute % 2 == 0) {
                throw new NullPointerException();

            } else {
                return interned;
            }

        }
    }

    @Override
    public final BridgeBase getResult() {
        String value;
        {
            int rgb = Color.rgb(0, 0, 0);
            // Uses the same black constant as getPair, here giving a length of 8.
            value = decrypt(new int[]{}, rgb + 16777224);
        }
        StringCarrier carrier = new StringCarrier(value.intern());
        {
            int route = primaryCounter + 3;
            secondaryCounter = route % 128;
            // For example, primaryCounter 1 gives route 4, which is even, so the method throws
            // before returning the carrier.
            if (route % 2 == 0) {
                throw new NullPointerException();
            }
            return carrier;
        }
    }

    @Override
    public final Class getSdkClass() {
        // Advances both counters with no branch, then returns the SDK class this provider is tied
        // to.
        primaryCounter = (secondaryCounter + 99) % 128;
        secondaryCounter = (primaryCounter + 39) % 128;
        return MyTargetManager.class;
    }
}
