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
        String obj = decodeString("", 1262381384 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), "", (char) (30894 - TextUtils.lastIndexOf("", '0')), "").intern();
        stateIndex = (lastState + 5) % 128;
        return obj;
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair stringPair = new ProbeStrings.StringPair(decodeString("", MotionEvent.axisFromString("") + 1, "", (char) (KeyEvent.getDeadChar(0, 0) + 39741), "").intern(), decodeString("", 580191628 - TextUtils.indexOf("", ""), "", (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 30367), "").intern());
        lastState = (stateIndex + 105) % 128;
        return stringPair;
    }

    @Override
    public final String getValue() {
        stateIndex = (lastState + 55) % 128;
        String obj = decodeString("", Color.argb(0, 0, 0, 0) + 1664018806, "", (char) View.MeasureSpec.getSize(0), "").intern();
        int i2 = lastState + 9;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return obj;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final BridgeBase getResult() {
        FairBidResult fairBidResult = new FairBidResult(decodeString("", 1664018806 - TextUtils.indexOf("", "", 0, 0), "", (char) (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern());
        int i = stateIndex + 97;
        lastState = i % 128;
        if (i % 2 != 0) {
            return fairBidResult;
        }
        throw new ArithmeticException("");
    }

    private static long key = 412929458453921286L;

    @Override
    public final Class getSdkClass() {
        lastState = (stateIndex + 63) % 128;
        stateIndex = (lastState + 117) % 128;
        return FairBid.class;
    }

    private static int seed = 0;

    private static char charKey = 0;

    // Runs a keyed generator over the data chars; str seeds the state, str3 the multiplier table.
    private static String decodeString(String str, int i, String str2, char c, String str3) {
        char[] cArr0 = str3 != null ? str3.toCharArray() : null;
        char[] cArr = str2 != null ? str2.toCharArray() : null;
        char[] cArr2 = str != null ? str.toCharArray() : null;
        String result;
        synchronized (KeyState.lock) {
            char[] cArr3 = (char[]) cArr0.clone();
            char[] cArr4 = (char[]) cArr2.clone();
            try {
                cArr3[0] = (char) (cArr3[0] ^ c);
                cArr4[2] = (char) (cArr4[2] + i);
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            int length = cArr.length;
            char[] cArr5 = new char[length];
            KeyState.index = 0;
            while (KeyState.index < length) {
                int i2 = (KeyState.index + 2) % 4;
                int i3 = (KeyState.index + 3) % 4;
                KeyState.temp = (char) ((cArr3[KeyState.index % 4] * 32718 + cArr4[i2]) % 65535);
                cArr4[i3] = (char) ((cArr3[i3] * 32718 + cArr4[i2]) / 65535);
                cArr3[i3] = KeyState.temp;
                cArr5[KeyState.index] = (char) (cArr3[i3] ^ cArr[KeyState.index] ^ key ^ ((long) seed) ^ ((long) charKey));
                KeyState.index++;
            }
            result = new String(cArr5);
        }
        return result;
    }
}
