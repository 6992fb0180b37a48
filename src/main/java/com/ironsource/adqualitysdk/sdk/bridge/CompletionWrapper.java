package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ExpandableListView;

public final class CompletionWrapper extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static char[] charTable = {};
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
    private static String decode(int i, int[] iArr, String str, String str2) {
        char[] cArr;
        try {
            byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            synchronized (TableCipherState.lock) {
                char[] cArr2 = charTable;
                int i2 = charOffset;
                if (decodeFromBytes) {
                    char[] cArr3 = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        cArr3[TableCipherState.index] = (char) (cArr2[bytes[(TableCipherState.length - 1) - TableCipherState.index] + i] - i2);
                        TableCipherState.index++;
                    }
                    return new String(cArr3);
                }
                if (decodeFromChars) {
                    char[] cArr3 = new char[TableCipherState.length = cArr.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        cArr3[TableCipherState.index] = (char) (cArr2[cArr[(TableCipherState.length - 1) - TableCipherState.index] - i] - i2);
                        TableCipherState.index++;
                    }
                    return new String(cArr3);
                }
                char[] cArr3 = new char[TableCipherState.length = iArr.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    cArr3[TableCipherState.index] = (char) (cArr2[iArr[(TableCipherState.length - 1) - TableCipherState.index] - i] - i2);
                    TableCipherState.index++;
                }
                return new String(cArr3);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mp) {
        int i = flowSeed + 31;
        flowState = i % 128;
        int i1 = i % 2 != 0 ? 47 : 37;
        try {
            if (i1 != 37) {
                this.callback.dispatchCompletion(this, mp);
                throw new ArithmeticException("divide by zero");
            }
            this.callback.dispatchCompletion(this, mp);
        } catch (Throwable th) {
            String strIntern = decode(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "").intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            SdkLogger.logThrowable(strIntern,
                    decode(126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null,
                    "").intern(), th, false);
        }
        if ((getListener() != null ? 57 : 3) == 57) {
            getListener().onCompletion(mp);
            flowState = (flowSeed + 119) % 128;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
