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
    private static String decode(String str, int i, String str2, char c, String str3) {
        char[] charArray;
        char[] charArray2;
        char[] charArray3;
        if (str3 != null) {
            charArray = str3.toCharArray();
        } else {
            charArray = null;
        }
        if (str2 != null) {
            charArray2 = str2.toCharArray();
        } else {
            charArray2 = null;
        }
        if (str != null) {
            charArray3 = str.toCharArray();
        } else {
            charArray3 = null;
        }
        String result;
        synchronized (StreamCipherState.lock) {
            char[] cArr = (char[]) charArray.clone();
            char[] cArr2 = (char[]) charArray3.clone();
            try {
                cArr[0] = (char) (c ^ cArr[0]);
                cArr2[2] += (char) i;
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            int length = charArray2.length;
            char[] cArr3 = new char[length];
            StreamCipherState.index = 0;
            while (StreamCipherState.index < length) {
                int i1 = (StreamCipherState.index + 2) % 4;
                int i2 = (StreamCipherState.index + 3) % 4;
                StreamCipherState.next = (char) ((cArr[StreamCipherState.index % 4] * 32718 + cArr2[i1]) % 65535);
                cArr2[i2] = (char) ((cArr[i2] * 32718 + cArr2[i1]) / 65535);
                cArr[i2] = StreamCipherState.next;
                int i3 = StreamCipherState.index;
                char c1 = charArray2[StreamCipherState.index];
                cArr3[i3] = (char) (int) (cArr[i2] ^ c1 ^ keyMaskLong ^ keyMaskInt ^ keyMaskChar);
                StreamCipherState.index++;
            }
            result = new String(cArr3);
        }
        return result;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        flowState = (flowSeed + 33) % 128;
        try {
            this.callback.dispatchTouch(this, v, event);
        } catch (Throwable th) {
            SdkLogger.logThrowable(decode("\0\0\0\0", KeyEvent.normalizeMetaState(0),
                    "",
                    (char) TextUtils.indexOf("", "", 0, 0), "").intern(),
                    decode("\0\0\0\0", Color.rgb(0, 0, 0) + 16777216,
                    "",
                    (char) (52760 - TextUtils.lastIndexOf("", '0', 0)), "").intern(), th, false);
        }
        if (!(getListener() != null)) {
            flowSeed = (flowState + 31) % 128;
            return false;
        }
        return getListener().onTouch(v, event);
    }
}
