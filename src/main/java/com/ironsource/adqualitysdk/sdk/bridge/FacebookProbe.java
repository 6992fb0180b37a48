/*
 * Implements AdCallback for the com.facebook.ads SDK. Each string accessor runs fixed char data
 * through the private decodeString generator and interns the result, and getSdkClass hands back
 * AdSettings.class. The static counters lastState and stateIndex are shared by all five accessors
 * and stepped mod 128 on each call. As a result, whether getValue, getResult or getSdkClass
 * returns or throws depends on which calls ran before. decodeString holds KeyState.lock while it
 * uses the static KeyState.index and KeyState.temp, which FairBidProbe's copy also uses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.facebook.ads.AdSettings;

public final class FacebookProbe implements AdCallback {
    /**
     * XORed into every output char of decodeString, together with timestamp and charKey.
     */
    private static int seed = 1974486007;
    private static int lastState;
    private static int stateIndex;

    static {
        // Starting counter values: with lastState 0, the first getKey sets stateIndex to (0 + 63)
        // % 128 = 63.
        stateIndex = 1;
        lastState = 0;
    }

    @Override
    public final String getKey() {
        stateIndex = (lastState + 63) % 128;
        int i = TextUtils.getOffsetBefore("", 0) - 1378090948;
        float length = PointF.length(0.0f, 0.0f);
        // The mix char is 52511 minus the sign of the vector length (1, 0 or -1), so it falls in
        // 52510..52512.
        String obj = decodeString(new String(new char[]{0, 0, 0, 0}), i, "", (char) (52511 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)), "").intern();
        stateIndex = (lastState + 45) % 128;
        return obj;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        // Both strings of the pair are decoded in turn, each with its own shift and mix char.
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString(new String(new char[]{0, 0, 0, 0}), Drawable.resolveOpacity(0, 0) + 161685484, "", (char) (18912 - Drawable.resolveOpacity(0, 0)), "").intern(), decodeString(new String(new char[]{0, 0, 0, 0}), -1249323468 - TextUtils.getTrimmedLength(""), "", (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 33558), "").intern());
        lastState = (stateIndex + 93) % 128;
        return stringPair;
    }

    @Override
    public final String getValue() {
        lastState = (stateIndex + 113) % 128;
        int argb = Color.argb(0, 0, 0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The mix char is the sign of the thread time against -1, minus 1, giving -2, -1 or 0;
        // negatives wrap when cast, so -2 becomes 65534.
        String obj = decodeString(new String(new char[]{0, 0, 0, 0}), argb, "", (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), "").intern();
        int i = stateIndex + 95;
        lastState = i % 128;
        // Returns only when stateIndex + 95 is even: stateIndex 63 gives 158, so the string is
        // returned, while an odd sum raises ArithmeticException.
        if (i % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final BridgeBase getResult() {
        FacebookResult facebookResult = new FacebookResult(decodeString(new String(new char[]{0, 0, 0, 0}), KeyEvent.normalizeMetaState(0), "", (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern());
        int i = lastState + 111;
        stateIndex = i % 128;
        // The decoded value is returned only for an odd sum; an even one reaches throw null, which
        // raises NullPointerException.
        if (i % 2 != 0) {
            return facebookResult;
        }
        throw null;
    }

    private static long timestamp = 0;

    @Override
    public final Class getSdkClass() {
        int i = stateIndex;
        int step = i + 113;
        lastState = step % 128;
        // Because 113 and 91 are both odd, the inner test passes whenever this one does: an odd
        // stateIndex yields AdSettings.class and an even one throws NullPointerException.
        if (step % 2 == 0) {
            i += 91;
            lastState = i % 128;
            if (i % 2 == 0) {
                return AdSettings.class;
            }
            throw null;
        }
        throw null;
    }

    private static char charKey = 0;

    // Runs a keyed generator over the data chars; seedText seeds the state, keyText the multiplier table.
    private static String decodeString(String seedText, int shift, String data, char mix, String keyText) {
        // A null argument stays null here, and the clone calls below then throw
        // NullPointerException.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        // The lock covers the whole loop because the index and temp it steps are static fields
        // that other callers share.
        synchronized (KeyState.lock) {
            char[] table = keyChars.clone();
            char[] state = seedChars.clone();
            // A table or state too short for index 0 or 2 is reported as
            // IllegalMonitorStateException rather than the original exception.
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
                // Position i reads state[(i+2)%4] and rewrites slot (i+3)%4: i = 0 reads state[2]
                // and writes slot 3, and i = 1 reads state[3] and writes slot 0, so the four slots
                // take turns.
                int next = (KeyState.index + 2) % 4;
                int target = (KeyState.index + 3) % 4;
                KeyState.temp = (char) ((table[KeyState.index % 4] * 32718 + state[next]) % 65535);
                // This must run before the next line, since the carry (quotient by 65535) uses the
                // old table[target] before temp replaces it.
                state[target] = (char) ((table[target] * 32718 + state[next]) / 65535);
                table[target] = KeyState.temp;
                // The new table entry is XORed with the data char and the three static values, and
                // only the low 16 bits are kept.
                out[KeyState.index] = (char) (table[target] ^ dataChars[KeyState.index] ^ timestamp ^ ((long) seed) ^ ((long) charKey));
                KeyState.index++;
            }
            result = new String(out);
        }
        return result;
    }
}
