/*
 * Supplies the strings, string pair, VerizonClassResolver result and VASAds class that AdCallback
 * requires, decoding each string through a 16-round Feistel routine over shared BlockCipher state.
 * Static primaryCounter and secondaryCounter are rewritten mod 128 on every call. In getKey,
 * getPair and getSdkClass their parity decides between returning and throwing, so the outcome of
 * one call depends on earlier calls to any instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.verizon.ads.VASAds;

/**
 * Providing data for VerizonAds SDK
 */
public final class VerizonInfoProvider implements AdCallback {
    // counters advanced on every call to decide which branch runs
    private static int primaryCounter = 1;
    /**
     * Begins at 0 while primaryCounter begins at 1, and is reassigned from the other counter in
     * most methods.
     */
    private static int secondaryCounter;

    /**
     * Never modified: each decode works on a clone, and entries 0 to 17 are read per block.
     */
    private static int[] keyTable = {};

    /**
     * Decrypts a string packed as two UTF-16 characters per int.
     */
    private static String decrypt(int[] keys, int length) {
        // Serialises use of the static BlockCipher fields that every provider's decoder reuses.
        synchronized (BlockCipher.lock) {
            char[] rawArr = new char[4];
            char[] result;

            // Allocates two chars per input int; the length argument drops whatever the last block
            // pads.
            result = new char[keys.length << 1];
            int[] keyTab = keyTable.clone();
            for (BlockCipher.index = 0; BlockCipher.index < keys.length; BlockCipher.index += 2) {
                rawArr[0] = (char) (keys[BlockCipher.index] >> 16);
                rawArr[1] = (char) (keys[BlockCipher.index]);
                rawArr[2] = (char) (keys[BlockCipher.index + 1] >> 16);
                rawArr[3] = (char) (keys[BlockCipher.index + 1]);

                BlockCipher.left = (rawArr[0] << 16) + rawArr[1];
                BlockCipher.right = (rawArr[2] << 16) + rawArr[3];

                BlockCipher.prepareKeys(keyTab);

                // Each round XORs left with subkey round, folds roundFunction(left) into right,
                // then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= keyTab[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }

                // Restores the halves after the last round's swap so entries 16 and 17 whiten the
                // right side.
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

                // For example, index 0 fills result[0] to result[3] and index 2 fills result[4] to
                // result[7].
                result[BlockCipher.index << 1] = rawArr[0];
                result[(BlockCipher.index << 1) + 1] = rawArr[1];
                result[(BlockCipher.index << 1) + 2] = rawArr[2];
                result[(BlockCipher.index << 1) + 3] = rawArr[3];

            }
            return new String(result, 0, length);
        }
    }

    @Override
    public final String getKey() {
        // For example, primaryCounter 1 gives secondaryCounter 74.
        secondaryCounter = (primaryCounter + 73) % 128;
        String label;
        {
            float maxVolume = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume() is 1.0, so the sign term is 1 and the length is 22.
            label = decrypt(new int[]{},
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21);
        }

        {
            String interned = label.intern();
            int route = secondaryCounter + 43;
            primaryCounter = route % 128;
            // With secondaryCounter 74 the route is 117, which is odd, so the string is returned.
            // An even route throws NullPointerException.
            if (route % 2 == 0) {
                throw new NullPointerException();

            } else {
                return interned;
            }

        }
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        String first;
        String second;
        {
            int packedChild = ExpandableListView.getPackedPositionChild(0L);
            first = decrypt(new int[]{}, packedChild + 19);
        }
        String firstInterned = first.intern();

        {
            int packedType = ExpandableListView.getPackedPositionType(0L);
            second = decrypt(new int[]{}, 3 - packedType);
        }
        String secondInterned = second.intern();
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(firstInterned, secondInterned);
        int route = secondaryCounter + 25;
        primaryCounter = route % 128;
        // An even route throws ArithmeticException after both strings have been decoded. For
        // example, secondaryCounter 0 gives route 25, which is odd, so the pair is returned.
        if (route % 2 == 0) {
            throw new ArithmeticException("divide by zero");
        }
        return pair;

    }

    @Override
    public final String getValue() {
        String title;
        int route = secondaryCounter + 27;
        primaryCounter = route % 128;
        // For example, secondaryCounter 0 gives route 27, which is odd, selecting the addition
        // formula.
        if (route % 2 != 0) {
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            title = decrypt(new int[]{}, bitsPerPixel + 8);
        } else {
            int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
            title = decrypt(new int[]{}, 90 >> bitsPerPixel);
        }
        {
            String interned = title.intern();
            // Overwrites the primaryCounter just set from route, so only this final value
            // persists.
            primaryCounter = (secondaryCounter + 115) % 128;
            return interned;
        }

    }

    @Override
    public final BridgeBase getResult() {
        String value;
        {
            int index = TextUtils.indexOf("", '0', 0, 0);
            value = decrypt(new int[]{}, 6 - index);
        }

        {
            // The decoded string is wrapped in a VerizonClassResolver, the BridgeBase subtype this
            // provider returns.
            VerizonClassResolver resolver = new VerizonClassResolver(value.intern());
            secondaryCounter = (primaryCounter + 67) % 128;
            return resolver;
        }

    }

    @Override
    public final Class getSdkClass() {
        // For example, secondaryCounter 0 gives primaryCounter 7 and route 120, which is even, so
        // VASAds.class is returned. An odd route throws ArithmeticException.
        primaryCounter = (secondaryCounter + 7) % 128;
        {
            int route = primaryCounter + 113;
            secondaryCounter = route % 128;
            if (route % 2 == 0) {
                return VASAds.class;
            }
            throw new ArithmeticException("divide by zero");

        }

    }
}
