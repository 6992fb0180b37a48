package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public abstract class AdSdkProvider implements AdCallback {

    // Control-flow counters; odd states take branches that throw.
    private static int flowCounter;
    private static int flowIndex = 1;
    // Side length of the character grid and the grid used by decode().
    private static char gridSize = '\u0004';
    private static char[] table = {};

    @Override
    public final String getValue() {
        flowIndex = (flowCounter + 11) % 128;
        byte offset = (byte) (65 - View.MeasureSpec.getMode(0));
        float minVolume = AudioTrack.getMinVolume();
        String version = decode(offset, 9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "").intern();
        int step = flowIndex + 85;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            return version;
        }
        throw new ArithmeticException("");
    }

    @Override
    public final ProbeStrings.StringPair getPair() {
        ProbeStrings.StringPair pair = new ProbeStrings.StringPair(
                decode((byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 44),
                        19 - android.os.Process.getGidForName(""), "").intern(),
                decode((byte) (23 - ExpandableListView.getPackedPositionType(0L)),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3, "").intern());
        flowIndex = (flowCounter + 63) % 128;
        return pair;
    }

    @Override
    public final BridgeBase getResult() {
        ConfigBridge bridge = new ConfigBridge(decode((byte) (64 - TextUtils.lastIndexOf("", '0', 0, 0)),
                8 - MotionEvent.axisFromString(""), "").intern());
        flowIndex = (flowCounter + 31) % 128;
        return bridge;
    }

    // Decodes character pairs through a square character grid.
    private static String decode(byte offset, int first, String input) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        synchronized (CodecState.lock) {
            char[] grid = AdSdkProvider.table;
            char size = AdSdkProvider.gridSize;
            char[] out = new char[first];
            try {
                if (first % 2 != 0) {
                    first--;
                    out[first] = (char)(chars[first] - offset);
                }
            } catch (Throwable ex) {
                throw new IllegalMonitorStateException();
            }
            if (first > 1) {
                for (CodecState.index = 0; CodecState.index < first; CodecState.index += 2) {
                    CodecState.left = chars[CodecState.index];
                    CodecState.right = chars[CodecState.index + 1];
                    if (CodecState.left == CodecState.right) {
                        out[CodecState.index] = (char)(CodecState.left - offset);
                        out[CodecState.index + 1] = (char)(CodecState.right - offset);
                    } else {
                        CodecState.leftRow = CodecState.left / size;
                        CodecState.leftColumn = CodecState.left % size;
                        CodecState.rightRow = CodecState.right / size;
                        CodecState.rightColumn = CodecState.right % size;
                        if (CodecState.leftColumn == CodecState.rightColumn) {
                            CodecState.leftRow = (CodecState.leftRow + size - 1) % size;
                            CodecState.rightRow = (CodecState.rightRow + size - 1) % size;
                            out[CodecState.index] = grid[CodecState.leftRow * size + CodecState.leftColumn];
                            out[CodecState.index + 1] = grid[CodecState.rightRow * size + CodecState.rightColumn];
                        } else if (CodecState.leftRow == CodecState.rightRow) {
                            CodecState.leftColumn = (CodecState.leftColumn + size - 1) % size;
                            CodecState.rightColumn = (CodecState.rightColumn + size - 1) % size;
                            out[CodecState.index] = grid[CodecState.leftRow * size + CodecState.leftColumn];
                            out[CodecState.index + 1] = grid[CodecState.rightRow * size + CodecState.rightColumn];
                        } else {
                            out[CodecState.index] = grid[CodecState.leftRow * size + CodecState.rightColumn];
                            out[CodecState.index + 1] = grid[CodecState.rightRow * size + CodecState.leftColumn];
                        }
                    }
                }
            }
            result = new String(out);
        }
        return result;
    }


    public static final class TikTokProvider extends AdSdkProvider {

        // Control-flow counters; odd states take branches that throw.
        private static int flowIndex = 1;
        private static int flowCounter;
        // Block cipher key used by decode().
        private static char keyB = '\u5db9';
        private static char keyD = '\u1e86';
        private static char keyC = '\u4db6';
        private static char keyA = '\uefdb';

        @Override
        public final Class getSdkClass() {
            int step = flowCounter + 9;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                return TTAdSdk.class;
            }
            throw new NullPointerException();
        }

        @Override
        public final String getKey() {
            flowIndex = (flowCounter + 77) % 128;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String name = decode("",
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 34).intern();
            int step = flowCounter + 71;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                return name;
            }
            throw new NullPointerException();
        }

        // Decrypts two characters at a time in 16 rounds, then keeps the first characters.
        private static String decode(String input, int first) {
            char[] chars = input != null ? input.toCharArray() : null;
            String result;
            synchronized (CharDecodeState.lock) {
                char[] out = new char[chars.length];
                CharDecodeState.index = 0;
                char[] block = new char[2];
                while (CharDecodeState.index < chars.length) {
                    block[0] = chars[CharDecodeState.index];
                    block[1] = chars[CharDecodeState.index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        block[1] -= block[0] + sum ^ (block[0] << 4) + keyA ^ (block[0] >>> 5) + keyC;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + keyB ^ (block[1] >>> 5) + keyD;
                        sum -= 40503;
                    }
                    out[CharDecodeState.index] = block[0];
                    out[CharDecodeState.index + 1] = block[1];
                    CharDecodeState.index += 2;
                }
                result = new String(out, 0, first);
            }
            return result;
        }
    }


    public static final class PangleProvider extends AdSdkProvider {

        // Control-flow counters.
        private static int flowCounter;
        private static int flowIndex = 1;
        // Key used by decode().
        private static long cipherKey = -4647099407126866928L;

        @Override
        public final Class getSdkClass() {
            flowIndex = (flowCounter + 67) % 128;
            flowCounter = (flowIndex + 35) % 128;
            return PAGSdk.class;
        }

        @Override
        public final String getKey() {
            int step = flowCounter + 9;
            flowIndex = step % 128;
            return decode("", Gravity.getAbsoluteGravity(0, 0)).intern();
        }

        // Decodes an obfuscated string; the first four characters are only used as key material.
        private static String decode(String input, int first) {
            char[] chars = input != null ? input.toCharArray() : null;
            String result;
            synchronized (StringCipher.lock) {
                char[] out = StringCipher.prepare(cipherKey, chars, first);
                StringCipher.index = 4;
                while (StringCipher.index < out.length) {
                    StringCipher.offset = StringCipher.index - 4;
                    out[StringCipher.index] = (char) (int) (out[StringCipher.index]
                            ^ out[StringCipher.index % 4] ^ StringCipher.offset * cipherKey);
                    StringCipher.index++;
                }
                result = new String(out, 4, out.length - 4);
            }
            return result;
        }
    }

}
