/*
 * Implements AdCallback for the com.five_corp.ad SDK: its strings come from a two-stage decode,
 * and getSdkClass returns FiveAd.class. decodeString first passes the chars to
 * StringCipher.process with the class key and a shift. It then treats the first four chars of the
 * result as a rolling key for the rest and returns only the chars after them. The static counters
 * lastState and stateIndex, stepped mod 128, decide which accessors return and which throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.five_corp.ad.FiveAd;

public final class FiveCorpProbe implements AdCallback {
    private static int lastState;
    private static int stateIndex = 1;

    @Override
    public final String getKey() {
        lastState = (stateIndex + 97) % 128;
        float minVolume = AudioTrack.getMinVolume();
        // The shift is 1 plus the sign of the minimum volume, so it is 0, 1 or 2.
        String obj = decodeString("", (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 1).intern();
        lastState = (stateIndex + 107) % 128;
        return obj;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        int touchSlop = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        // The first string uses the touch-slop shift and the second uses the negated lastIndexOf
        // result.
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString("", touchSlop).intern(), decodeString("", -lastIndexOf).intern());
        int i = lastState + 45;
        stateIndex = i % 128;
        // Returns only for an odd lastState + 45; an even sum hits throw null and raises
        // NullPointerException.
        if (i % 2 != 0) {
            return stringPair;
        }
        throw null;
    }

    @Override
    public final String getValue() {
        stateIndex = (lastState + 39) % 128;
        String obj = decodeString("", View.resolveSizeAndState(0, 0, 0) + 1).intern();
        int i = stateIndex + 69;
        lastState = i % 128;
        if (i % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final BridgeBase getResult() {
        FiveAdBridge fiveAdBridge = new FiveAdBridge(decodeString("", -TextUtils.lastIndexOf("", '0', 0)).intern());
        lastState = (stateIndex + 93) % 128;
        return fiveAdBridge;
    }

    private static long key = 8385671161637244923L;

    @Override
    public final Class getSdkClass() {
        int i = lastState;
        stateIndex = (i + 11) % 128;
        // An even lastState gives an odd step and returns FiveAd.class. From lastState 0, step is
        // 81, so it returns; an odd lastState throws NullPointerException.
        int step = i + 81;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            return FiveAd.class;
        }
        throw null;
    }

    // The first four chars of the processed buffer act as a rolling key for the rest.
    private static String decodeString(String str, int shift) {
        char[] encrypted;
        if (str != null) {
            encrypted = str.toCharArray();
        } else {
            encrypted = null;
        }
        synchronized (StringCipher.lock) {
            char[] buffer = StringCipher.process(key, encrypted, shift);
            StringCipher.index = 4;
            // The loop starts at 4, so buffer[i % 4] always reads one of the first four chars,
            // which the loop never rewrites. For example, i = 5 XORs with buffer[1] and 1 * key.
            while (StringCipher.index < buffer.length) {
                StringCipher.temp = StringCipher.index - 4;
                buffer[StringCipher.index] = (char) (buffer[StringCipher.index] ^ (buffer[StringCipher.index % 4] ^ (((long) StringCipher.temp) * key)));
                StringCipher.index += 2 - 1;
            }
            // The four key chars are dropped from the returned string.
            return new String(buffer, 4, buffer.length - 4);
        }
    }
}
