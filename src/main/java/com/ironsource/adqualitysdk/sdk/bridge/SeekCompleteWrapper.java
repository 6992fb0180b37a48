package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class SeekCompleteWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static int flowState = 0;
    private static int flowSeed = 1;
    private static int charOffset = 91;
    private SeekCompleteCallback callback;

    public interface SeekCompleteCallback {
        void dispatchSeekComplete(SeekCompleteWrapper seekCompleteWrapper, MediaPlayer mediaPlayer);
    }

    public SeekCompleteWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, SeekCompleteCallback callback) {
        super(onSeekCompleteListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant: shifts each char, rotates the result and optionally reverses it.
    private static String decode(boolean z, int i, String str, int i2, int i3) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        synchronized (ShiftCipherState.lock) {
            char[] cArr2 = new char[i2];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < i2) {
                ShiftCipherState.current = cArr[ShiftCipherState.index];
                cArr2[ShiftCipherState.index] = (char) (ShiftCipherState.current + i3);
                cArr2[ShiftCipherState.index] = (char) (cArr2[ShiftCipherState.index] - charOffset);
                ShiftCipherState.index++;
            }
            if (i > 0) {
                ShiftCipherState.shift = i;
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr2, 0, cArr3, 0, i2);
                System.arraycopy(cArr3, 0, cArr2, i2 - ShiftCipherState.shift, ShiftCipherState.shift);
                System.arraycopy(cArr3, ShiftCipherState.shift, cArr2, 0, i2 - ShiftCipherState.shift);
            }
            if (z) {
                char[] cArr4 = new char[i2];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < i2) {
                    cArr4[ShiftCipherState.index] = cArr2[(i2 - ShiftCipherState.index) - 1];
                    ShiftCipherState.index++;
                }
                cArr2 = cArr4;
            }
            return new String(cArr2);
        }
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mp) {
        int i = flowSeed + 115;
        flowState = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        int i3 = i1 != 0 ? 1 : 0;
        try {
            if (i3 == 1) {
                this.callback.dispatchSeekComplete(this, mp);
                throw new NullPointerException();
            }
            this.callback.dispatchSeekComplete(this, mp);
        } catch (Throwable th) {
            String tag = decode(false, 20 + View.MeasureSpec.getMode(0), "", 31 + (ViewConfiguration.getJumpTapTimeout() >> 16), 193 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
            int indexOf = TextUtils.indexOf("", '0', 0) + 19;
            int maxKeyCode = 35 + (KeyEvent.getMaxKeyCode() >> 16);
            int packedPositionGroup = 188 - ExpandableListView.getPackedPositionGroup(0L);
            SdkLogger.logThrowable(tag, decode(false, indexOf, "", maxKeyCode, packedPositionGroup).intern(), th, false);
        }
        if ((getListener() != null ? 0 : 1) == 0) {
            int i4 = flowSeed + 13;
            flowState = i4 % 128;
            int i5 = i4 % 2 != 0 ? 1 : i2;
            getListener().onSeekComplete(mp);
            if (i5 == 1) {
                try {
                    throw new ArithmeticException("");
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }
    }
}
