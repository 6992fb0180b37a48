/*
 * Turns a view's attach and detach events into calls of two script functions. Both callbacks go
 * through dispatch. dispatch builds the argument list and then either evaluates the function at
 * once or posts it to TaskRunner through ListenerBridge$3$1, depending on flag. Any Throwable
 * raised while building or evaluating is logged under the callback's log tag together with the
 * function name, instead of reaching the view system.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class ListenerBridge$3 implements View.OnAttachStateChangeListener {
    /**
     * Read by ListenerBridge$3$1 when a deferred call runs, so it must stay accessible to that
     * class.
     */
    final RequestContext context;
    final Callback callback;
    private FunctionNode attachFunction;
    private FunctionNode detachFunction;
    private ListenerBridge outer;
    private List args;
    /**
     * True runs functions inline on the view's thread. False defers them to TaskRunner.
     */
    private boolean flag;

    private static int seqA = 1;
    private static int seqB = 0;
    private static char keyA = 13881;
    private static char keyB = 40681;
    private static char keyC = 57837;
    private static char keyD = 52117;

    /**
     * Shared path for attach and detach. The function chosen by the caller decides which script
     * runs.
     */
    private void dispatch(FunctionNode function, View view) {
        seqB = (seqA + 67) % 128;
        try {
            // This listener and the view are put first among the event values, so the script can
            // detach this listener from the view.
            List evaluated = ListenerBridge.withArgs(this.args,
                    new Object[]{this, view});
            if (!(this.flag ? false : true)) {
                int step = seqB + 9;
                seqA = step % 128;
                if ((step % 2 == 0 ? (char) 0 : '\t') != '\t') {
                    function.evaluate(this.context, this.callback, evaluated);
                    throw new NullPointerException();
                }
                function.evaluate(this.context, this.callback, evaluated);
            } else {
                // When flag is false, evaluation waits for TaskRunner, and errors thrown there are
                // not caught by this method.
                TaskRunner.post(new ListenerBridge$3$1(this, function, evaluated));
            }
        } catch (Throwable e) {
            // The function name is appended to a string from decodeString, so the log line names
            // the script that failed.
            Logger.error(this.callback.getLogTag(),
                    decodeString("",
                    View.MeasureSpec.getSize(0) + 44).intern()
                    + function.getName(), e);
        }
    }

    ListenerBridge$3(ListenerBridge outer, FunctionNode attachFunction, FunctionNode detachFunction,
            List args, boolean flag, RequestContext context, Callback callback) {
        this.outer = outer;
        this.attachFunction = attachFunction;
        this.detachFunction = detachFunction;
        this.args = args;
        this.flag = flag;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Transforms the input two characters at a time, applying 16 rounds to each pair with the four
     * static keys. The input must have an even length, because each step reads the current
     * character and the next one. The shared CharDecodeState index is used under its lock, so
     * concurrent calls cannot interleave. Only the first key characters of the result are
     * returned.
     */
    private static String decodeString(String ciphertext, int key) {
        char[] chars = (char[]) (ciphertext != null ? ciphertext.toCharArray()
                : (Object) ciphertext);
        synchronized (CharDecodeState.lock) {
            char[] out = new char[chars.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];
            while (CharDecodeState.index < chars.length) {
                pair[0] = chars[CharDecodeState.index];
                pair[1] = chars[CharDecodeState.index + 1];
                int sum = 58224;
                int i = 0;
                while (i < 16) {
                    pair[1] -= ((sum + pair[0]) ^ ((pair[0] << 4) + keyB))
                            ^ ((pair[0] >>> 5) + keyA);
                    pair[0] -= ((sum + pair[1]) ^ ((pair[1] << 4) + keyD))
                            ^ ((pair[1] >>> 5) + keyC);
                    sum -= 40503;
                    i++;
                }
                out[CharDecodeState.index] = pair[0];
                out[CharDecodeState.index + 1] = pair[1];
                CharDecodeState.index += 2;
            }
            return new String(out, 0, key);
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int step = seqA + 97;
        seqB = step % 128;
        if (step % 2 != 0) {
            dispatch(this.attachFunction, view);
            try {
                throw new ArithmeticException("divide by zero");
            } catch (Throwable th) {
                throw th;
            }
        } else {
            dispatch(this.attachFunction, view);
            int step2 = seqA + 109;
            seqB = step2 % 128;
            if (step2 % 2 != 0) {
                try {
                    throw new ArithmeticException("divide by zero");
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int step = seqA + 105;
        seqB = step % 128;
        if (step % 2 != 0) {
            dispatch(this.detachFunction, view);
            try {
                throw new NullPointerException();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            dispatch(this.detachFunction, view);
            seqA = (seqB + 25) % 128;
        }
    }
}
