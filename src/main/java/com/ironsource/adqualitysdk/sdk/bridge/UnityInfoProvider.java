/*
 * Two AdCallback providers that hand out decoded strings, a string pair, result objects and an SDK
 * class. The outer class decodes with a 16-round Feistel routine under BlockCipher.lock. The
 * nested fallback decodes by adding a per-call offset to each character, then optionally rotating
 * left and reversing, under CharCipherState.lock. The fallback's getKey and getSdkClass first pass
 * a new outer instance to DeviceInfo.verifyProvider and act on the inverse of that answer. Each
 * class keeps its own two static counters mod 128, and their parity chooses branches, several of
 * which throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

/**
 * Providing data for Unity Monetisation SDK
 */
public final class UnityInfoProvider implements AdCallback {
    // counters advanced on every call to decide which branch runs
    private static int primaryCounter = 1;
    /**
     * primaryCounter starts at 1 and this one at 0. Every method sets one from the other, so call
     * order across all instances shapes later branches.
     */
    private static int secondaryCounter;

    /**
     * Copied per decode. Subkeys 0 to 15 feed the rounds and 16 and 17 the output whitening.
     */
    private static int[] keyTable = {};

    /**
     * Decrypts a string packed as two UTF-16 characters per int.
     */
    private static String decrypt(int[] keys, int length) {
        // The block halves and loop index live in static BlockCipher fields that other providers
        // also use, so the whole decode stays under this lock.
        synchronized (BlockCipher.lock) {
            char[] rawArr = new char[4];
            char[] result;

            // Allocates four chars per two ints; the length parameter cuts this back to the real
            // text.
            result = new char[keys.length << 1];
            int[] keyTab = keyTable.clone();
            // Reads the ints in pairs, each pair forming one 64-bit block split into left and
            // right halves.
            for (BlockCipher.index = 0; BlockCipher.index < keys.length; BlockCipher.index += 2) {
                rawArr[0] = (char) (keys[BlockCipher.index] >> 16);
                rawArr[1] = (char) (keys[BlockCipher.index]);
                rawArr[2] = (char) (keys[BlockCipher.index + 1] >> 16);
                rawArr[3] = (char) (keys[BlockCipher.index + 1]);

                BlockCipher.left = (rawArr[0] << 16) + rawArr[1];
                BlockCipher.right = (rawArr[2] << 16) + rawArr[3];

                BlockCipher.prepareKeys(keyTab);

                // Runs 16 rounds: XOR left with the round subkey, fold roundFunction(left) into
                // right, then swap.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= keyTab[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }

                // Reverses the swap left by the final round, so the halves are in output order
                // before whitening.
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

                // Writes the four chars of block i starting at 2i; for example, i = 4 fills 8 to
                // 11.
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
        String label;
        // For example, primaryCounter 1 gives route 82, which is even, so the first branch runs.
        int route = primaryCounter + 81;
        secondaryCounter = route % 128;
        if (route % 2 == 0) {
            int alpha = Color.alpha(0);
            // Color.alpha(0) is 0, so the length is 34 here and 0 in the odd branch.
            label = decrypt(new int[]{}, alpha + 34);
        } else {
            int alpha = Color.alpha(0);
            label = decrypt(new int[]{}, alpha * 18);

        }
        return label.intern();

    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        String first;
        String second;
        {
            int index = TextUtils.indexOf("", '0', 0, 0);
            first = decrypt(new int[]{}, 18 - index);
        }

        String firstInterned = first.intern();

        {
            int red = Color.red(0);
            // Color.red(0) is 0, giving a length of 3.
            second = decrypt(new int[]{}, 3 - red);
        }
        {
            String secondInterned = second.intern();
            ProbeStrings.StringPair pair = new ProbeStrings.StringPair(firstInterned, secondInterned);
            primaryCounter = (secondaryCounter + 91) % 128;
            return pair;
        }
    }

    @Override
    public final String getValue() {
        String title;
        // Driven by secondaryCounter. For example, 0 gives 35, which is odd, so the first branch
        // runs.
        int route = secondaryCounter + 35;
        primaryCounter = route % 128;
        if (route % 2 != 0) {
            int axis = MotionEvent.axisFromString("");
            title = decrypt(new int[]{}, axis + 9);
        } else {
            int axis = MotionEvent.axisFromString("");
            title = decrypt(new int[]{}, 12 - axis);
        }
        {
            String interned = title.intern();
            int nextRoute = primaryCounter + 93;
            secondaryCounter = nextRoute % 128;
            // An odd next route throws ArithmeticException. For example, primaryCounter 35 gives
            // 128, which is even, so the value is returned.
            if (nextRoute % 2 != 0) {
                throw new ArithmeticException("");
            }
            return interned;
        }

    }

    @Override
    public final BridgeBase getResult() {
        long uptime = SystemClock.uptimeMillis();
        {
            // Takes the sign of the uptime: a positive uptime gives a length of 8, and zero would
            // give 9.
            int sign = (uptime < 0L) ? -1 : ((uptime == 0L) ? 0 : 1);
            String interned = decrypt(new int[]{}, 9 - sign).intern();
            NumberCarrier carrier = new NumberCarrier(interned);
            secondaryCounter = (primaryCounter + 45) % 128;
            return carrier;
        }
    }

    @Override
    public final Class getSdkClass() {
        int route = primaryCounter + 89;
        int next = route % 128;
        secondaryCounter = next;
        // An odd route throws. With primaryCounter 1 the route is 90, which is even, so
        // primaryCounter advances by 43 and UnityServices.class is returned.
        if (route % 2 != 0) {
            throw new NullPointerException();
        }
        next += 43;
        primaryCounter = next % 128;
        return UnityServices.class;

    }


    /**
     * Fallback provider that returns data only when the primary Unity provider
     * cannot be verified.
     */
    public static final class UnityFallbackProvider implements AdCallback {
        // counters advanced on every call to decide which branch runs
        private static int primaryCounter = 1;
        /**
         * Subtracted from every decoded character after the per-call offset is added.
         */
        private static int charOffset = 87;
        /**
         * Starts at 0 beside primaryCounter 1. Both are independent of the outer class's counters
         * of the same name.
         */
        private static int secondaryCounter;

        /**
         * Builds a fresh outer provider on each call, so verification always runs against its own
         * static state.
         */
        private static boolean isPrimaryProviderVerified() {
            // checks the primary Unity provider
            boolean verified = DeviceInfo.verifyProvider(new UnityInfoProvider());
            secondaryCounter = (primaryCounter + 17) % 128;
            return verified;
        }

        /**
         * Decodes a string by shifting its characters, then optionally rotating
         * and reversing it.
         *
         * @param length characters amount in plain text;
         * @return Plain text;
         */
        private static String decrypt(boolean reverse, int shift, String encrypted, int length, int offset) {
            // A null input leaves source null, so any positive length fails with
            // NullPointerException at the first read.
            char[] source = (encrypted == null ? null : encrypted.toCharArray());
            synchronized (CharCipherState.lock) {
                char[] res = new char[length];
                // Each output char is source + offset - charOffset in 16-bit char arithmetic; for
                // example, 'a' (97) with offset 184 gives 97 + 184 - 87 = 194.
                for (CharCipherState.index = 0; CharCipherState.index < length; CharCipherState.index++) {
                    CharCipherState.current = source[CharCipherState.index];
                    res[CharCipherState.index] = (char) (CharCipherState.current + offset);
                    res[CharCipherState.index] -= charOffset;
                }
                // rotates string content to the left by CharCipherState.shift characters
                if (shift > 0) {
                    CharCipherState.shift = shift;
                    char[] temp = new char[length];
                    System.arraycopy(res, 0, temp, 0, length);
                    System.arraycopy(temp, 0, res, length - CharCipherState.shift, CharCipherState.shift);
                    System.arraycopy(temp, CharCipherState.shift, res, 0, length - CharCipherState.shift);
                }
                // reverses the string
                if (reverse) {
                    char[] reversed = new char[length];
                    for (CharCipherState.index = 0; CharCipherState.index < length; CharCipherState.index++) {
                        reversed[CharCipherState.index] = res[length - CharCipherState.index - 1];
                    }
                    res = reversed;
                }
                return new String(res);
            }
        }

        @Override
        public final String getKey() {
            int route = secondaryCounter + 121;
            primaryCounter = route % 128;
            // An odd route decodes or returns null depending on verification. An even route still
            // runs verification, then throws ArithmeticException.
            if (route % 2 != 0) {
                // The label is produced only when the primary provider fails verification; a
                // verified primary leads to null.
                if (!isPrimaryProviderVerified()) {
                    int rotation = 30 - ExpandableListView.getPackedPositionType(0L);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume() is 1.0, so the sign term is 1 and the size is 46.
                    int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 45;
                    int charShift = 184 - (byte) KeyEvent.getModifierMetaStateMask();
                    String label = decrypt(true, rotation, "", size, charShift);
                    return label.intern();
                }
                primaryCounter = (secondaryCounter + 65) % 128;
                return null;

            } else {
                isPrimaryProviderVerified();
                throw new ArithmeticException("");

            }

        }

        @Override
        public final ProbeStrings.StringPair getPair() {
            // Unlike getKey and getSdkClass, this method applies no verification gate.
            int index = TextUtils.indexOf("", "", 0);

            int firstSize = (byte) KeyEvent.getModifierMetaStateMask() + 20;
            int fadingEdge = ViewConfiguration.getFadingEdgeLength(), firstShift = (fadingEdge >> 16) + 193;
            String firstInterned = decrypt(false, index + 11, "", firstSize, firstShift).intern();

            // Color.argb(0, 0, 0, 0) is 0, so the second rotation is 2.
            int argb = Color.argb(0, 0, 0, 0), secondRotation = argb + 2;
            // Any tap timeout below 65536 shifts to 0, giving a size of 3.
            int tapTimeout = ViewConfiguration.getTapTimeout(), secondSize = (tapTimeout >> 16) + 3;
            int axis = MotionEvent.axisFromString(""), secondShift = axis + 137;
            String secondInterned = decrypt(false, secondRotation, "", secondSize, secondShift).intern();
            ProbeStrings.StringPair pair = new ProbeStrings.StringPair(firstInterned, secondInterned);
            secondaryCounter = (primaryCounter + 69) % 128;
            return pair;
        }

        @Override
        public final String getValue() {
            String title;
            // No branch here: both counters advance once around the decode.
            secondaryCounter = (primaryCounter + 55) % 128;
            int rotation = 7 - Color.red(0);
            // MeasureSpec.getMode(0) is 0, so the size is 8 with rotation 7.
            int size = 8 - View.MeasureSpec.getMode(0);
            // A long-press timeout below 65536 leaves the character offset at 197.
            int longPressTimeout = ViewConfiguration.getLongPressTimeout(), charShift = 197 - (longPressTimeout >> 16);
            title = decrypt(true, rotation, "", size, charShift).intern();
            primaryCounter = (secondaryCounter + 27) % 128;
            return title;

        }

        @Override
        public final BridgeBase getResult() {
            NumberCarrier.CarrierDetail detail;
            String value;
            int rotation = View.MeasureSpec.getMode(0) + 7;
            int fadeDuration = ViewConfiguration.getScrollBarFadeDuration(), fadeHigh = (fadeDuration >> 16);
            int size = 8 - fadeHigh;
            int charShift = 196 - ImageFormat.getBitsPerPixel(0);
            {
                value = decrypt(true, rotation, "", size, charShift).intern();
                // Returns the NumberCarrier.CarrierDetail subtype, whereas the outer class's
                // getResult returns a NumberCarrier.
                detail = new NumberCarrier.CarrierDetail(value);
                primaryCounter = (secondaryCounter + 9) % 128;

                return detail;
            }
        }

        @Override
        public final Class getSdkClass() {
            // Inverts the verification result. An unverified primary yields AdUnitActivity.class.
            // A verified one yields null on an even route or throws NullPointerException on an odd
            // one.
            if (isPrimaryProviderVerified()) {
                int route = primaryCounter + 25;
                int next = route % 128;
                secondaryCounter = next;
                if (route % 2 != 0) {
                    throw new NullPointerException();
                }
                next++;
                primaryCounter = next % 128;
                return null;
            }
            return AdUnitActivity.class;
        }
    }
}
