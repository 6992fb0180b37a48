/*
 * Implements AdCallback for the com.fyber FairBid SDK. It decodes its strings with a private copy
 * of the same generator used in FacebookProbe, keyed by its own key, seed and charKey fields. The
 * static counters lastState and stateIndex move mod 128 on each call and decide whether getValue
 * and getResult return or throw. getSdkClass returns FairBid.class without any parity test.
 * Decoding runs under KeyState.lock, because KeyState.index and KeyState.temp are shared statics.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fyber.FairBid;

public final class FairBidProbe implements AdCallback {
    private static int lastState = 1;
    private static int stateIndex;

    @Override
    public final String getKey() {
        lastState = (stateIndex + 123) % 128;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The shift is 1262381384 minus the sign of the zoom timeout. The mix char is 30894 minus
        // the lastIndexOf result, which is -1 when the char is absent.
        String obj = decodeString("", 1262381384 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "", (char) (30894 - TextUtils.lastIndexOf("", '0')), "").intern();
        stateIndex = (lastState + 5) % 128;
        return obj;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        // The first and second strings get separate shifts and mix chars, and are decoded in
        // argument order.
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString("", MotionEvent.axisFromString("") + 1, "", (char) (KeyEvent.getDeadChar(0, 0) + 39741), "").intern(), decodeString("", 580191628 - TextUtils.indexOf("", ""), "", (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 30367), "").intern());
        lastState = (stateIndex + 105) % 128;
        return stringPair;
    }

    @Override
    public final String getValue() {
        stateIndex = (lastState + 55) % 128;
        String obj = decodeString("", Color.argb(0, 0, 0, 0) + 1664018806, "", (char) View.MeasureSpec.getSize(0), "").intern();
        int step = lastState + 9;
        stateIndex = step % 128;
        // Returns only when lastState + 9 is even: lastState 1 gives 10 and returns, while an odd
        // sum raises ArithmeticException.
        if (step % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final BridgeBase getResult() {
        // Uses the same base shift 1664018806 as getValue, so the two calls differ only in the
        // offset term and the mix char.
        FairBidResult fairBidResult = new FairBidResult(decodeString("", 1664018806 - TextUtils.indexOf("", "", 0, 0), "", (char) (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern());
        int i = stateIndex + 97;
        lastState = i % 128;
        // The result is returned only for an odd stateIndex + 97; an even sum throws
        // ArithmeticException.
        if (i % 2 != 0) {
            return fairBidResult;
        }
        throw new ArithmeticException("");
    }

    private static long key = 412929458453921286L;

    @Override
    public final Class getSdkClass() {
        // Both counters advance: stateIndex 0 gives lastState 63, then stateIndex (63 + 117) % 128
        // = 52.
        lastState = (stateIndex + 63) % 128;
        stateIndex = (lastState + 117) % 128;
        return FairBid.class;
    }

    private static int seed = 0;

    private static char charKey = 0;

    // Runs a keyed generator over the data chars; seedText seeds the state, keyText the multiplier table.
    private static String decodeString(String seedText, int shift, String data, char mix, String keyText) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        // Held through the loop so that concurrent decoders do not overwrite each other's
        // KeyState.index and temp.
        synchronized (KeyState.lock) {
            char[] table = keyChars.clone();
            char[] state = seedChars.clone();
            try {
                table[0] = (char) (table[0] ^ mix);
                state[2] = (char) (state[2] + shift);
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            int length = dataChars.length;
            char[] out = new char[length];
            KeyState.index = 0;
            while (KeyState.index < length) {
                int next = (KeyState.index + 2) % 4;
                int target = (KeyState.index + 3) % 4;
                // The new table entry is (table[i%4] * 32718 + state[(i+2)%4]) mod 65535. The
                // carry into state[target] on the next line reads table[target] before it is
                // replaced.
                KeyState.temp = (char) ((table[KeyState.index % 4] * 32718 + state[next]) % 65535);
                state[target] = (char) ((table[target] * 32718 + state[next]) / 65535);
                table[target] = KeyState.temp;
                // The output char mixes the new table entry, the data char and the three static
                // values, truncated to 16 bits.
                out[KeyState.index] = (char) (table[target] ^ dataChars[KeyState.index] ^ key ^ ((long) seed) ^ ((long) charKey));
                KeyState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
