/*
 * Supplies the Inneractive-facing strings, a NameHolder and the SDK class, decoding each string
 * from a char sequence with a 16-round add, shift and XOR routine before interning it. decode
 * locks CharDecodeState because its loop index lives in that shared static field. Each getter
 * steps the static seed and counter modulo 128, and getPair, getResult and getSdkClass return only
 * when the stepped value has a given parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class InneractiveStrings implements AdCallback {
    /**
     * The four 16-bit key words mixed into each decode round.
     */
    private static char key0 = '\u84d7';
    private static char key1 = '\uc95d';
    private static char key2 = '\u79d8';
    private static char key3 = '\u8801';
    private static int seed;
    private static int counter = 1;

    // Decrypts the encoded characters in two-char blocks (TEA-style rounds) and keeps the first length chars
    private static String decode(String encoded, int length) {
        char[] input = (char[]) (encoded == null ? encoded : encoded.toCharArray());

        synchronized (CharDecodeState.lock) {
            char[] output = new char[input.length];
            CharDecodeState.index = 0;
            char[] block = new char[2];
            // Works on two chars per step, so encoded must have an even length or the read at
            // index + 1 runs past the end.
            while (CharDecodeState.index < input.length) {
                block[0] = input[CharDecodeState.index];
                block[1] = input[CharDecodeState.index + 1];
                // sum starts at 58224 and drops by 40503 each round, so it is 17721 after the
                // first round; the char casts cut each updated value back to 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // block[1] is updated from the old block[0], then block[0] from the new
                    // block[1]; swapping these two lines changes the output.
                    block[1] = (char) (block[1] - ((((block[0] << 4) + key1) ^ (block[0] + sum)) ^ ((block[0] >>> 5) + key2)));
                    block[0] = (char) (block[0] - ((((block[1] << 4) + key0) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + key3)));
                    sum -= 40503;
                }
                output[CharDecodeState.index] = block[0];
                output[CharDecodeState.index + 1] = block[1];
                CharDecodeState.index += 2;
            }
            return new String(output, 0, length);
        }
    }

    @Override
    public final String getKey() {
        counter = (seed + 69) % 128;
        String str = decode("", 55 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
        counter = (seed + 35) % 128;
        return str;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(decode("", 22 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), decode("", ExpandableListView.getPackedPositionType(0L) + 3).intern());
        int next = counter + 79;
        seed = next % 128;
        // Starting from counter 1, next is 80, which is even, so the pair is returned and seed
        // becomes 80.
        if (next % 2 == 0) {
            return pair;
        }
        throw new NullPointerException();
    }

    @Override
    public final String getValue() {
        int next = counter + 55;
        seed = next % 128;
        return decode("", next % 2 != 0 ? 3 / (ViewConfiguration.getScrollBarSize() / 71) : (ViewConfiguration.getScrollBarSize() >> 8) + 11).intern();
    }

    @Override
    public final BridgeBase getResult() {
        NameHolder holder = new NameHolder(decode("", 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        int next = counter + 49;
        seed = next % 128;
        // An odd next picks the char 0x11, which fails the comparison and throws; with counter 1,
        // next is 50 and the holder is returned.
        if ((next % 2 != 0 ? '\u0011' : '\u0018') == '\u0018') {
            return holder;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final Class getSdkClass() {
        // With seed 0, counter becomes 31 and next 62, which is even, so the class is returned; an
        // odd next throws.
        counter = (seed + 31) % 128;
        int next = counter + 31;
        seed = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return InneractiveAdManager.class;
    }
}
