/*
 * Wraps a MediaPlayer.OnCompletionListener so that each playback completion is first reported to a
 * CompletionCallback and then forwarded to the listener returned by getListener(), if there is
 * one. A throwable from the callback is caught and logged through SdkLogger.logThrowable with two
 * strings from decode, and forwarding still happens afterwards. decode holds TableCipherState's
 * lock and keeps its index and length in that class's static fields. The static counters flowSeed
 * and flowState are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class CompletionWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static char[] charTable = {};
    /**
     * Together with decodeFromChars, this flag chooses the input decode reads. With both set to
     * true as initialized, the byte path is the one taken.
     */
    private static boolean decodeFromBytes = true;
    private static int charOffset = 249;
    private static boolean decodeFromChars = true;
    private CompletionCallback callback;

    public interface CompletionCallback {
        void dispatchCompletion(CompletionWrapper completionWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionWrapper(MediaPlayer.OnCompletionListener onCompletionListener, CompletionCallback callback) {
        super(onCompletionListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant by reading indices backwards into a character table.
    private static String decode(int shift, int[] codes, String chars, String bytes) {
        char[] encodedChars;
        try {
            byte[] encodedBytes = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            if (chars != null) {
                encodedChars = chars.toCharArray();
            } else {
                encodedChars = null;
            }
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int base = charOffset;
                // Bytes are read in reverse, so output[0] comes from the last input byte. Each
                // byte, offset by shift, indexes the table, and charOffset is subtracted from the
                // result. Java bytes are signed, so values above 127 reduce the index.
                if (decodeFromBytes) {
                    char[] output = new char[TableCipherState.length = encodedBytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        output[TableCipherState.index] = (char) (table[encodedBytes[(TableCipherState.length - 1) - TableCipherState.index] + shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(output);
                }
                // The char path subtracts shift instead of adding it, and the int[] fallback below
                // does the same.
                if (decodeFromChars) {
                    char[] output = new char[TableCipherState.length = encodedChars.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        output[TableCipherState.index] = (char) (table[encodedChars[(TableCipherState.length - 1) - TableCipherState.index] - shift] - base);
                        TableCipherState.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    output[TableCipherState.index] = (char) (table[codes[(TableCipherState.length - 1) - TableCipherState.index] - shift] - base);
                    TableCipherState.index++;
                }
                return new String(output);
            }
        } catch (Throwable error) {
            // Every failure, including a missing input, an out-of-range table index or an
            // unsupported charset, leaves through rethrow unchanged and unwrapped.
            throw rethrow(error);
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        // With flowSeed at 1, i is 32, so branch is 37 and the callback runs on the plain path.
        int i = flowSeed + 31;
        flowState = i % 128;
        int branch = i % 2 != 0 ? 47 : 37;
        try {
            if (branch != 37) {
                this.callback.dispatchCompletion(this, mp);
                throw new ArithmeticException("divide by zero");
            }
            this.callback.dispatchCompletion(this, mp);
        } catch (Throwable error) {
            // The tag and the message are both decoded from the byte input and interned before
            // logging.
            String tag = decode(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            SdkLogger.logThrowable(tag,
                    decode(126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null,
                    "").intern(), error, false);
        }
        // Forwarding, and the flowState update after it, happen only when a wrapped listener
        // exists.
        if ((getListener() != null ? 57 : 3) == 57) {
            getListener().onCompletion(mp);
            flowState = (flowSeed + 119) % 128;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, even a checked one,
        // propagates as is. The RuntimeException return type lets callers write throw
        // rethrow(error).
        throw (T) thrown;
    }
}
