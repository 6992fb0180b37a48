/*
 * Wraps a View.OnTouchListener so that each touch event goes first to a TouchCallback, whose
 * throwables are caught and logged through SdkLogger.logThrowable, and then to the listener from
 * getListener(). The return value comes only from the wrapped listener, and it is false when there
 * is none. decode rebuilds strings with a four-slot keystream seeded from its key and seed
 * arguments, using StreamCipherState's static fields under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public final class TouchWrapper extends ListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {
    private static int flowSeed = 1;
    private static long keyMaskLong = 0;
    private static int keyMaskInt = 0;
    private static int flowState = 0;
    private static char keyMaskChar = '\ufd6d';
    private TouchCallback callback;

    public interface TouchCallback {
        boolean dispatchTouch(TouchWrapper touchWrapper, View view, MotionEvent motionEvent);
    }

    public TouchWrapper(View.OnTouchListener onTouchListener, TouchCallback callback) {
        super(onTouchListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant with a seeded keystream generator.
    private static String decode(String seedText, int shift, String data, char mix, String keyText) {
        char[] keyChars;
        char[] dataChars;
        char[] seedChars;
        if (keyText != null) {
            keyChars = keyText.toCharArray();
        } else {
            keyChars = null;
        }
        if (data != null) {
            dataChars = data.toCharArray();
        } else {
            dataChars = null;
        }
        if (seedText != null) {
            seedChars = seedText.toCharArray();
        } else {
            seedChars = null;
        }
        String result;
        synchronized (StreamCipherState.lock) {
            // Key and seed are cloned, so the caller's arrays stay unchanged. Both need at least
            // four chars, because the loop indexes them modulo 4.
            char[] table = keyChars.clone();
            char[] state = seedChars.clone();
            try {
                // mix is folded into the first key char and shift into the third seed char. A
                // missing slot here is rethrown as IllegalMonitorStateException.
                table[0] = (char) (mix ^ table[0]);
                state[2] += (char) shift;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            int length = dataChars.length;
            char[] out = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                // The slots rotate with the index: at index 0 the loop reads state[2] and writes
                // slot 3, and at index 1 it reads state[3] and writes slot 0.
                int next = (StreamCipherState.index + 2) % 4;
                int target = (StreamCipherState.index + 3) % 4;
                StreamCipherState.next = (char) ((table[StreamCipherState.index % 4] * 32718 + state[next]) % 65535);
                state[target] = (char) ((table[target] * 32718 + state[next]) / 65535);
                table[target] = StreamCipherState.next;
                int outIndex = StreamCipherState.index;
                char dataChar = dataChars[StreamCipherState.index];
                // The updated key slot is XORed with the data char and the three static masks, and
                // the char cast keeps the low 16 bits.
                out[outIndex] = (char) (int) (table[target] ^ dataChar ^ keyMaskLong ^ keyMaskInt ^ keyMaskChar);
                StreamCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        flowState = (flowSeed + 33) % 128;
        try {
            // The boolean the callback returns is ignored.
            this.callback.dispatchTouch(this, v, event);
        } catch (Throwable error) {
            SdkLogger.logThrowable(decode("\0\0\0\0", KeyEvent.normalizeMetaState(0),
                    "",
                    (char) TextUtils.indexOf("", "", 0, 0), "").intern(),
                    decode("\0\0\0\0", Color.rgb(0, 0, 0) + 16777216,
                    "",
                    (char) (52760 - TextUtils.lastIndexOf("", '0', 0)), "").intern(), error, false);
        }
        // With no wrapped listener the touch is reported as not consumed, and only this path
        // advances flowSeed.
        if (!(getListener() != null)) {
            flowSeed = (flowState + 31) % 128;
            return false;
        }
        return getListener().onTouch(v, event);
    }
}
