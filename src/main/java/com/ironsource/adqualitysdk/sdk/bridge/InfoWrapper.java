package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;

public final class InfoWrapper extends ListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private static int flowState = 0;
    private static int flowSeed = 1;
    private static long xorKey = -3051848120857977345L;
    private InfoCallback callback;

    public interface InfoCallback {
        boolean dispatchInfo(InfoWrapper infoWrapper, MediaPlayer mediaPlayer, int i, int i2);
    }

    public InfoWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoCallback callback) {
        super(onInfoListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    private static String decode(String str, int i) {
        String str2;
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (XorCipherState.lock) {
            XorCipherState.key = i;
            char[] cArr = new char[charArray.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < charArray.length) {
                cArr[XorCipherState.index] = (char) (charArray[XorCipherState.index] ^ ((XorCipherState.index * XorCipherState.key) ^ xorKey));
                XorCipherState.index++;
            }
            str2 = new String(cArr);
        }
        return str2;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        flowSeed = (flowState + 55) % 128;
        try {
            this.callback.dispatchInfo(this, mp, what, extra);
        } catch (Throwable th) {
            SdkLogger.logThrowable(decode("",
                    -16758459 - Color.rgb(0, 0, 0)).intern(),
                    decode("",
                    46060 - android.os.Process.getGidForName("")).intern(), th, false);
        }
        if (!(getListener() == null)) {
            boolean onInfo = getListener().onInfo(mp, what, extra);
            flowState = (flowSeed + 7) % 128;
            return onInfo;
        }
        flowSeed = (flowState + 17) % 128;
        return false;
    }
}
