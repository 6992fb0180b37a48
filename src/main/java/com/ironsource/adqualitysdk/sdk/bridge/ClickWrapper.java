package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    private static int flowSeed = 1;
    private static char[] cipherGrid = {};
    private static int flowState = 0;
    private static char cipherGridSize = 5;
    private ClickCallback callback;

    public interface ClickCallback {
        void dispatchClick(ClickWrapper clickWrapper, View view);
    }

    public ClickWrapper(View.OnClickListener onClickListener, ClickCallback callback) {
        super(onClickListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant by substituting character pairs through a square grid.
    private static String decode(byte b, int i, String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DigraphCipherState.lock) {
            char[] cArr = cipherGrid;
            char c = cipherGridSize;
            char[] cArr2 = new char[i];
            try {
                if (i % 2 != 0) {
                    i--;
                    cArr2[i] = (char) (charArray[i] - b);
                }
            } catch (Throwable th) {
                throw new IllegalMonitorStateException();
            }
            if (i > 1) {
                DigraphCipherState.index = 0;
                while (DigraphCipherState.index < i) {
                    DigraphCipherState.first = charArray[DigraphCipherState.index];
                    DigraphCipherState.second = charArray[DigraphCipherState.index + 1];
                    if (DigraphCipherState.first == DigraphCipherState.second) {
                        cArr2[DigraphCipherState.index] = (char) (DigraphCipherState.first - b);
                        cArr2[DigraphCipherState.index + 1] = (char) (DigraphCipherState.second - b);
                    } else {
                        DigraphCipherState.row1 = DigraphCipherState.first / c;
                        DigraphCipherState.col1 = DigraphCipherState.first % c;
                        DigraphCipherState.row2 = DigraphCipherState.second / c;
                        DigraphCipherState.col2 = DigraphCipherState.second % c;
                        if (DigraphCipherState.col1 == DigraphCipherState.col2) {
                            DigraphCipherState.row1 = ((DigraphCipherState.row1 + c) - 1) % c;
                            DigraphCipherState.row2 = ((DigraphCipherState.row2 + c) - 1) % c;
                            cArr2[DigraphCipherState.index] = cArr[(DigraphCipherState.row1 * c) + DigraphCipherState.col1];
                            cArr2[DigraphCipherState.index + 1] = cArr[(DigraphCipherState.row2 * c) + DigraphCipherState.col2];
                        } else if (DigraphCipherState.row1 == DigraphCipherState.row2) {
                            DigraphCipherState.col1 = ((DigraphCipherState.col1 + c) - 1) % c;
                            DigraphCipherState.col2 = ((DigraphCipherState.col2 + c) - 1) % c;
                            cArr2[DigraphCipherState.index] = cArr[(DigraphCipherState.row1 * c) + DigraphCipherState.col1];
                            cArr2[DigraphCipherState.index + 1] = cArr[(DigraphCipherState.row2 * c) + DigraphCipherState.col2];
                        } else {
                            cArr2[DigraphCipherState.index] = cArr[(DigraphCipherState.row1 * c) + DigraphCipherState.col2];
                            cArr2[DigraphCipherState.index + 1] = cArr[(DigraphCipherState.row2 * c) + DigraphCipherState.col1];
                        }
                    }
                    DigraphCipherState.index += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = flowSeed + 39;
        flowState = i2 % 128;
        int i3 = i2 % 2 != 0 ? 0 : 1;
        try {
            if (i3 != 1) {
                this.callback.dispatchClick(this, view);
                throw new ArithmeticException("");
            }
            this.callback.dispatchClick(this, view);
        } catch (Throwable th) {
            SdkLogger.logThrowable(decode((byte) (73 - MotionEvent.axisFromString("")), 24 - View.MeasureSpec.getSize(0),
                    "").intern(),
                    decode((byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 66),
                    28 - TextUtils.getCapsMode("", 0, 0),
                    "").intern(), th, false);
        }
        if ((getListener() != null ? 21 : 29) == 21) {
            getListener().onClick(view);
            flowSeed = (flowState + 85) % 128;
        }
    }
}
