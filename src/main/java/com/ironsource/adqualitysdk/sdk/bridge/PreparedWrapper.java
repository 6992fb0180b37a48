/*
 * Wraps a MediaPlayer.OnPreparedListener so that a PreparedCallback sees each prepared event
 * before the listener from getListener() does. A throwable from the callback is caught and logged
 * through SdkLogger.logThrowable with two decoded strings. decode turns pairs of ints into groups
 * of four characters through sixteen rounds of a two-half block transform, using keys from
 * roundKeys. decode shares the static state of BlockCipherState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewConfiguration;

public final class PreparedWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private static int flowSeed = 1;
    private static int flowState = 0;
    /**
     * decode reads keys[0] to keys[17], so at least 18 entries are required.
     */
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
    private static String decode(int[] blocks, int length) {
        String decoded;
        synchronized (BlockCipherState.lock) {
            char[] halves = new char[4];
            // Each pair of ints yields four chars, so the buffer holds twice as many chars as
            // ints. The final String keeps only the first length of them, and an odd number of
            // ints fails on blocks[index + 1].
            char[] output = new char[blocks.length << 1];
            // The keys are cloned, so reverseKeys, applied before and after each block, works on a
            // local copy. roundKeys itself is not touched by it.
            int[] keys = roundKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < blocks.length) {
                halves[0] = (char) (blocks[BlockCipherState.index] >> 16);
                halves[1] = (char) blocks[BlockCipherState.index];
                halves[2] = (char) (blocks[BlockCipherState.index + 1] >> 16);
                halves[3] = (char) blocks[BlockCipherState.index + 1];
                // Splitting into 16-bit halves and joining them again yields the original int. For
                // example, 0x00410042 splits into 0x0041 and 0x0042 and rejoins as 0x00410042.
                BlockCipherState.left = (halves[0] << 16) + halves[1];
                BlockCipherState.right = (halves[2] << 16) + halves[3];
                BlockCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with that round's key, mixes feistel(left) into right,
                    // and swaps the two halves.
                    BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // The loop's final swap is undone, then keys[16] and keys[17] are XORed into right
                // and left before the halves are written out.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                halves[0] = (char) (BlockCipherState.left >>> 16);
                halves[1] = (char) BlockCipherState.left;
                halves[2] = (char) (BlockCipherState.right >>> 16);
                halves[3] = (char) BlockCipherState.right;
                BlockCipherState.reverseKeys(keys);
                // index advances by two ints per block, so ints i and i+1 fill chars 2i to 2i+3.
                output[BlockCipherState.index << 1] = halves[0];
                output[(BlockCipherState.index << 1) + 1] = halves[1];
                output[(BlockCipherState.index << 1) + 2] = halves[2];
                output[(BlockCipherState.index << 1) + 3] = halves[3];
                BlockCipherState.index += 2;
            }
            decoded = new String(output, 0, length);
        }
        return decoded;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        flowState = (flowSeed + 33) % 128;
        int zero = 0;
        try {
            this.callback.dispatchPrepared(this, mp);
        } catch (Throwable error) {
            int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            String tag = decode(new int[]{},
                    (scrollDefaultDelay >> 16) + 27).intern();
            int size = View.MeasureSpec.getSize(0);
            SdkLogger.logThrowable(tag,
                    decode(new int[]{}, 31 - size).intern(), error, false);
        }
        if ((getListener() != null ? 0 : 1) != 1) {
            // With flowSeed at 1, step is 110 and the flag is 1, so the else branch forwards the
            // event to the wrapped listener.
            int step = flowSeed + 109;
            flowState = step % 128;
            if ((step % 2 == 0 ? 1 : zero) != 1) {
                getListener().onPrepared(mp);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable error) {
                    throw error;
                }
            } else {
                getListener().onPrepared(mp);
            }
        }
    }
}
