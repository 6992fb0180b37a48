/*
 * Wraps a MediaPlayer.OnSeekCompleteListener: a SeekCompleteCallback is told of each completed
 * seek, and then the listener from getListener() is called if one is set. A throwable from the
 * callback is logged through SdkLogger.logThrowable with two strings built by decode. decode
 * shifts characters, rotates them and may reverse them, keeping its loop state in
 * ShiftCipherState's static fields under that class's lock. The static counters flowSeed and
 * flowState are shared by all instances.
 */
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
    private static String decode(boolean reverse, int rotation, String source, int length, int delta) {
        char[] input;
        if (source != null) {
            input = source.toCharArray();
        } else {
            input = null;
        }
        synchronized (ShiftCipherState.lock) {
            char[] output = new char[length];
            ShiftCipherState.index = 0;
            // Each output char is the input char plus delta minus charOffset. The input must hold
            // at least length chars.
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = input[ShiftCipherState.index];
                output[ShiftCipherState.index] = (char) (ShiftCipherState.current + delta);
                output[ShiftCipherState.index] = (char) (output[ShiftCipherState.index] - charOffset);
                ShiftCipherState.index++;
            }
            // The first rotation chars move to the end. With length 5 and rotation 2, "abcde"
            // becomes "cdeab". A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                ShiftCipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ShiftCipherState.shift, ShiftCipherState.shift);
                System.arraycopy(copy, ShiftCipherState.shift, output, 0, length - ShiftCipherState.shift);
            }
            // Reversal is applied after the rotation. Both calls in this class pass false, so they
            // skip it.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = output[(length - ShiftCipherState.index) - 1];
                    ShiftCipherState.index++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mp) {
        // With flowSeed at 1, i is 116, which is even, so oddFlag is 0 and the callback runs on
        // the plain path.
        int i = flowSeed + 115;
        flowState = i % 128;
        int parity = i % 2;
        int zero = 0;
        int oddFlag = parity != 0 ? 1 : 0;
        try {
            if (oddFlag == 1) {
                this.callback.dispatchSeekComplete(this, mp);
                throw new NullPointerException();
            }
            this.callback.dispatchSeekComplete(this, mp);
        } catch (Throwable error) {
            String tag = decode(false, 20 + View.MeasureSpec.getMode(0), "", 31 + (ViewConfiguration.getJumpTapTimeout() >> 16), 193 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
            int indexOf = TextUtils.indexOf("", '0', 0) + 19;
            int maxKeyCode = 35 + (KeyEvent.getMaxKeyCode() >> 16);
            int packedPositionGroup = 188 - ExpandableListView.getPackedPositionGroup(0L);
            SdkLogger.logThrowable(tag, decode(false, indexOf, "", maxKeyCode, packedPositionGroup).intern(), error, false);
        }
        if ((getListener() != null ? 0 : 1) == 0) {
            // With flowSeed at 1, step is 14 and stepFlag is 0, so the wrapped listener is called
            // and the method returns normally.
            int step = flowSeed + 13;
            flowState = step % 128;
            int stepFlag = step % 2 != 0 ? 1 : zero;
            getListener().onSeekComplete(mp);
            if (stepFlag == 1) {
                try {
                    throw new ArithmeticException("");
                } catch (Throwable error) {
                    throw error;
                }
            }
        }
    }
}
