/*
 * Wraps a View.OnClickListener so that each click is first reported to a ClickCallback and then
 * passed on to the listener held by the ListenerWrapper superclass through getListener(). Any
 * throwable from the callback is caught and logged through SdkLogger.logThrowable with two strings
 * built by decode, so a failing callback does not stop the wrapped listener from running. The
 * static counters flowSeed and flowState are shared by all instances and are rewritten on each
 * click without locking. decode keeps its loop variables in static fields of DigraphCipherState
 * and holds that class's lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    /**
     * flowSeed is read at the start of every onClick and rewritten only after a wrapped listener
     * has been called, so a click with no listener leaves it unchanged.
     */
    private static int flowSeed = 1;
    private static char[] cipherGrid = {};
    private static int flowState = 0;
    /**
     * Side length of the square grid that decode uses: a value c sits at row c / cipherGridSize
     * and column c % cipherGridSize.
     */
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
    private static String decode(byte shift, int length, String str) {
        char[] encoded = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DigraphCipherState.lock) {
            char[] grid = cipherGrid;
            char gridSize = cipherGridSize;
            char[] output = new char[length];
            try {
                // For an odd length, the last character is only shifted down by shift and then
                // excluded from pairing, so the loop below always sees an even count. A null or
                // too-short input fails here and is rethrown as IllegalMonitorStateException.
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (encoded[length] - shift);
                }
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            if (length > 1) {
                DigraphCipherState.index = 0;
                while (DigraphCipherState.index < length) {
                    DigraphCipherState.first = encoded[DigraphCipherState.index];
                    DigraphCipherState.second = encoded[DigraphCipherState.index + 1];
                    // A pair of equal characters is not looked up in the grid; each character is
                    // simply shifted down by shift.
                    if (DigraphCipherState.first == DigraphCipherState.second) {
                        output[DigraphCipherState.index] = (char) (DigraphCipherState.first - shift);
                        output[DigraphCipherState.index + 1] = (char) (DigraphCipherState.second - shift);
                    } else {
                        DigraphCipherState.row1 = DigraphCipherState.first / gridSize;
                        DigraphCipherState.col1 = DigraphCipherState.first % gridSize;
                        DigraphCipherState.row2 = DigraphCipherState.second / gridSize;
                        DigraphCipherState.col2 = DigraphCipherState.second % gridSize;
                        // For characters in the same column, each moves up one row with
                        // wrap-around. With gridSize 5, 7 (row 1, col 2) and 12 (row 2, col 2)
                        // become grid[2] and grid[7], and row 0 wraps to row 4.
                        if (DigraphCipherState.col1 == DigraphCipherState.col2) {
                            DigraphCipherState.row1 = ((DigraphCipherState.row1 + gridSize) - 1) % gridSize;
                            DigraphCipherState.row2 = ((DigraphCipherState.row2 + gridSize) - 1) % gridSize;
                            output[DigraphCipherState.index] = grid[(DigraphCipherState.row1 * gridSize) + DigraphCipherState.col1];
                            output[DigraphCipherState.index + 1] = grid[(DigraphCipherState.row2 * gridSize) + DigraphCipherState.col2];
                        } else if (DigraphCipherState.row1 == DigraphCipherState.row2) {
                            DigraphCipherState.col1 = ((DigraphCipherState.col1 + gridSize) - 1) % gridSize;
                            DigraphCipherState.col2 = ((DigraphCipherState.col2 + gridSize) - 1) % gridSize;
                            output[DigraphCipherState.index] = grid[(DigraphCipherState.row1 * gridSize) + DigraphCipherState.col1];
                            output[DigraphCipherState.index + 1] = grid[(DigraphCipherState.row2 * gridSize) + DigraphCipherState.col2];
                        } else {
                            // For characters in different rows and columns, each keeps its row and
                            // takes the other's column. With gridSize 5, 7 (row 1, col 2) and 13
                            // (row 2, col 3) give grid[8] and grid[12].
                            output[DigraphCipherState.index] = grid[(DigraphCipherState.row1 * gridSize) + DigraphCipherState.col2];
                            output[DigraphCipherState.index + 1] = grid[(DigraphCipherState.row2 * gridSize) + DigraphCipherState.col1];
                        }
                    }
                    DigraphCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With flowSeed at 1, step is 40, which is even, so branch is 1 and dispatchClick is
        // called once on the plain path.
        int step = flowSeed + 39;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        try {
            if (branch != 1) {
                this.callback.dispatchClick(this, view);
                throw new ArithmeticException("");
            }
            this.callback.dispatchClick(this, view);
        } catch (Throwable error) {
            // Both log strings come from decode and are interned, then passed with the caught
            // error and false.
            SdkLogger.logThrowable(decode((byte) (73 - MotionEvent.axisFromString("")), 24 - View.MeasureSpec.getSize(0),
                    "").intern(),
                    decode((byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 66),
                    28 - TextUtils.getCapsMode("", 0, 0),
                    "").intern(), error, false);
        }
        // The ternary only tests whether a wrapped listener exists; the forwarding happens only in
        // that case.
        if ((getListener() != null ? 21 : 29) == 21) {
            getListener().onClick(view);
            flowSeed = (flowState + 85) % 128;
        }
    }
}
