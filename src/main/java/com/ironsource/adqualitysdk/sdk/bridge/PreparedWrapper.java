package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewConfiguration;

public final class PreparedWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private static int flowSeed = 1;
    private static int flowState = 0;
    private static int[] roundKeys = {};
    private PreparedCallback callback;

    public interface PreparedCallback {
        void dispatchPrepared(PreparedWrapper preparedWrapper, MediaPlayer mediaPlayer);
    }

    public PreparedWrapper(MediaPlayer.OnPreparedListener onPreparedListener, PreparedCallback callback) {
        super(onPreparedListener);
        this.callback = callback;
    }

    // Decodes an obfuscated string constant with a 16-round Feistel block cipher.
    private static String decode(int[] iArr, int i) {
        String str;
        synchronized (BlockCipherState.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) roundKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < iArr.length) {
                cArr[0] = (char) (iArr[BlockCipherState.index] >> 16);
                cArr[1] = (char) iArr[BlockCipherState.index];
                cArr[2] = (char) (iArr[BlockCipherState.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipherState.index + 1];
                BlockCipherState.left = (cArr[0] << 16) + cArr[1];
                BlockCipherState.right = (cArr[2] << 16) + cArr[3];
                BlockCipherState.reverseKeys(iArr2);
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= iArr2[i2]) ^ BlockCipherState.right;
                    int i3 = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = i3;
                }
                int i4 = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = i4;
                BlockCipherState.right = i4 ^ iArr2[16];
                BlockCipherState.left ^= iArr2[17];
                int i5 = BlockCipherState.left;
                int i6 = BlockCipherState.right;
                cArr[0] = (char) (BlockCipherState.left >>> 16);
                cArr[1] = (char) BlockCipherState.left;
                cArr[2] = (char) (BlockCipherState.right >>> 16);
                cArr[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(iArr2);
                cArr2[BlockCipherState.index << 1] = cArr[0];
                cArr2[(BlockCipherState.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipherState.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipherState.index << 1) + 3] = cArr[3];
                BlockCipherState.index += 2;
            }
            str = new String(cArr2, 0, i);
        }
        return str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        flowState = (flowSeed + 33) % 128;
        int i = 0;
        try {
            this.callback.dispatchPrepared(this, mp);
        } catch (Throwable th) {
            int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            String strIntern = decode(new int[]{},
                    (scrollDefaultDelay >> 16) + 27).intern();
            int iSize = View.MeasureSpec.getSize(0);
            SdkLogger.logThrowable(strIntern,
                    decode(new int[]{}, 31 - iSize).intern(), th, false);
        }
        if ((getListener() != null ? 0 : 1) != 1) {
            int i1 = flowSeed + 109;
            flowState = i1 % 128;
            if ((i1 % 2 == 0 ? 1 : i) != 1) {
                getListener().onPrepared(mp);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th2) {
                    throw th2;
                }
            } else {
                getListener().onPrepared(mp);
            }
        }
    }
}
