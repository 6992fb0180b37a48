/*
 * Wraps a MediaPlayer.OnInfoListener: each info event is first reported to an InfoCallback, and
 * any throwable from it is logged through SdkLogger.logThrowable. The event is then passed to the
 * listener from getListener(). decode uses the static fields of XorCipherState under that class's
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;

public final class InfoWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private static int flowState = 0;
    private static int flowSeed = 1;
    private static long xorKey = -3051848120857977345L;
    private InfoCallback callback;

    public interface InfoCallback {
        boolean dispatchInfo(InfoWrapper infoWrapper, MediaPlayer mediaPlayer, int what, int extra);
    }

    public InfoWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoCallback callback) {
        super(onInfoListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decode(String str, int key) {
        String decoded;
        char[] chars;
        if (str != null) {
            chars = str.toCharArray();
        } else {
            chars = null;
        }
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            // A null input string fails here with NullPointerException, because chars is
            // dereferenced.
            char[] output = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                // Each character is XORed with (index * key) ^ xorKey, truncated to 16 bits by the
                // char cast. At index 0 the product is zero, so only xorKey applies.
                output[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ ((XorCipherState.index * XorCipherState.key) ^ xorKey));
                XorCipherState.index++;
            }
            decoded = new String(output);
        }
        return decoded;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        flowSeed = (flowState + 55) % 128;
        try {
            // The boolean the callback returns is not used. Only the wrapped listener's answer
            // decides the return value.
            this.callback.dispatchInfo(this, mp, what, extra);
        } catch (Throwable error) {
            SdkLogger.logThrowable(decode("",
                    -16758459 - Color.rgb(0, 0, 0)).intern(),
                    decode("",
                    46060 - android.os.Process.getGidForName("")).intern(), error, false);
        }
        // The wrapped listener's result is returned as is. When there is no listener, false is
        // returned after flowSeed is advanced.
        if (!(getListener() == null)) {
            boolean handled = getListener().onInfo(mp, what, extra);
            flowState = (flowSeed + 7) % 128;
            return handled;
        }
        flowSeed = (flowState + 17) % 128;
        return false;
    }
}
