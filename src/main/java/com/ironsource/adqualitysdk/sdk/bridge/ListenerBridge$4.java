/*
 * Turns view layout changes into calls of a script function. onLayoutChange passes the new and old
 * bounds as event values. It then evaluates the function inline when flag is true, or posts it to
 * TaskRunner through ListenerBridge$4$3 when flag is false. A failure while building or evaluating
 * is logged with the function name instead of propagating into layout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class ListenerBridge$4 implements View.OnLayoutChangeListener {
    /**
     * Together with context and callback, this field is read by ListenerBridge$4$3 when a deferred
     * call runs.
     */
    final FunctionNode function;
    final RequestContext context;
    final Callback callback;
    private List args;
    private ListenerBridge outer;
    /**
     * Chooses the mode: true evaluates on the layout thread, false posts to TaskRunner.
     */
    private boolean flag;

    private static int seqA = 1;
    private static int seqB = 0;
    private static boolean useBytes = true;
    private static boolean useText = true;
    private static int shift = 124;
    private static char[] charTable = new char[] {};

    /**
     * Builds a string by mapping each input element through charTable and subtracting shift. The
     * input is read back to front: for three elements, out[0] comes from the last one. The static
     * switches select the source. useBytes reads the ISO-8859-1 bytes of seed with index added.
     * useText reads the characters of text with index subtracted. Otherwise the indices array is
     * used with index subtracted. The shared ByteStringDecoder state is only touched under its
     * lock.
     */
    private static String decodeChars(int index, int[] indices, String text, String seed) {
        try {
            byte[] bytes = (byte[]) (seed != null ? seed.getBytes("ISO-8859-1") : (Object) seed);
            char[] chars = (char[]) (text != null ? text.toCharArray() : (Object) text);
            synchronized (ByteStringDecoder.lock) {
                char[] table = charTable;
                int offset = shift;
                if (useBytes) {
                    ByteStringDecoder.length = bytes.length;
                    char[] out = new char[ByteStringDecoder.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        out[ByteStringDecoder.index] = (char) (table[bytes[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] + index] - offset);
                        ByteStringDecoder.index++;
                    }
                    return new String(out);
                } else if (useText) {
                    ByteStringDecoder.length = chars.length;
                    char[] out = new char[ByteStringDecoder.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        out[ByteStringDecoder.index] = (char) (table[chars[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] - index] - offset);
                        ByteStringDecoder.index++;
                    }
                    return new String(out);
                } else {
                    ByteStringDecoder.length = indices.length;
                    char[] out = new char[ByteStringDecoder.length];
                    ByteStringDecoder.index = 0;
                    while (ByteStringDecoder.index < ByteStringDecoder.length) {
                        out[ByteStringDecoder.index] = (char) (table[indices[(ByteStringDecoder.length - 1) - ByteStringDecoder.index] - index] - offset);
                        ByteStringDecoder.index++;
                    }
                    return new String(out);
                }
            }
        } catch (Throwable throwable) {
            // rethrow lets a checked exception, such as an unsupported charset, leave a method
            // that declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to the type parameter means the compiler does not require a throws
     * clause. The original Throwable is thrown unchanged, and the declared return value is never
     * produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    ListenerBridge$4(ListenerBridge outer, List args, boolean flag, FunctionNode function,
            RequestContext context, Callback callback) {
        this.outer = outer;
        this.args = args;
        this.flag = flag;
        this.function = function;
        this.context = context;
        this.callback = callback;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        seqA = (seqB + 33) % 128;
        try {
            // This listener and the view come first, followed by left, top, right and bottom, then
            // the four old bounds. With this order the script can compare the new and old sizes.
            List list = ListenerBridge.withArgs(this.args, new Object[]{this, view,
                    left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom});
            if ((this.flag ? 68 : 26) != 68) {
                // The list is built here, before posting, so the deferred task sees exactly these
                // bound values.
                TaskRunner.post(new ListenerBridge$4$3(this, list));
                return;
            } else {
                this.function.evaluate(this.context, this.callback, list);
            }
        } catch (Throwable th) {
            // The function name is appended to a string from decodeChars, so the log line shows
            // which script failed during layout.
            Logger.error(this.callback.getLogTag(),
                    decodeChars(127 - View.MeasureSpec.getMode(0), null, null, "")
                            .intern() + this.function.getName(), th);
            return;
        }
        seqB = (seqA + 109) % 128;
    }
}
