/*
 * Decodes three tag strings and serves them: sessionTag in its field initializer, and deviceTag
 * and appTag in the constructor. Each is decoded through decode using the key data that initKeys
 * sets in the static block. buildTag joins the session tag, one more decoded piece and a caller
 * suffix. All decoding shares static scratch in CodecState under its lock, and the static counters
 * stateCounter and stateIndex are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

public final class StringKeys {
    private static int stateCounter = 1;
    private static int stateIndex;
    private static char[] keyTable;
    private static char keyShift;

    static {
        // This must run first, because every decode, whether here or in instances, reads keyTable
        // and keyShift.
        initKeys();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        decode((byte) (61 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1))), 15 - KeyEvent.normalizeMetaState(0), "").intern();
        int next = stateCounter + 15;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } finally {
            }
        }
    }

    /**
     * Instance field initializers run before the constructor body, so sessionTag is decoded before
     * deviceTag and appTag.
     */
    private String sessionTag = decode((byte) (81 - AndroidCharacter.getMirror('0')), ExpandableListView.getPackedPositionGroup(0L) + 24, "").intern();
    private String deviceTag;
    private String appTag;

    public StringKeys() {
        float complexToFloat = TypedValue.complexToFloat(0);
        this.deviceTag = decode((byte) (29 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1))), 21 - ImageFormat.getBitsPerPixel(0), "").intern();
        byte pid = (byte) ((android.os.Process.myPid() >> 22) + 53);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The requested length is 14 plus the sign of elapsedRealtime, which gives 15 for a
        // positive uptime.
        this.appTag = decode(pid, (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1)) + 14, "").intern();
    }

    static void initKeys() {
        keyShift = 6;
        keyTable = new char[]{};
    }

    // Decodes a string constant by pairwise lookups in a keyShift-wide character grid.
    private static String decode(byte key, int length, String ciphertext) {
        char[] buffer = (char[]) (ciphertext != null ? ciphertext.toCharArray() : ciphertext);
        String result;
        // CodecState fields are static, so the lock keeps two decodes from overwriting each
        // other's index and codes.
        synchronized (CodecState.lock) {
            // keyTable must hold every index the grid steps below compute. Rows are not wrapped in
            // the rectangle case, so large codes give large indices.
            char[] table = keyTable;
            char shift = keyShift;
            // Output is sized by length, not by the ciphertext, so length must not exceed the
            // ciphertext's char count.
            char[] output = new char[length];
            try {
                // An odd length decodes its last char alone by subtracting key, then pairs cover
                // the rest. For length 5, output[4] = buffer[4] - key, and pairs (0,1) and (2,3)
                // follow.
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (buffer[length] - key);
                }
            } catch (Throwable throwable) {
                // Any failure here, such as a short or null buffer, is rethrown as
                // IllegalMonitorStateException without the original cause.
                throw new IllegalMonitorStateException();
            }
            if (length > 1) {
                CodecState.index = 0;
                while (CodecState.index < length) {
                    CodecState.leftCode = buffer[CodecState.index];
                    CodecState.rightCode = buffer[CodecState.index + 1];
                    // Equal codes skip the grid: both are simply shifted down by key.
                    if (CodecState.leftCode == CodecState.rightCode) {
                        output[CodecState.index] = (char) (CodecState.leftCode - key);
                        output[CodecState.index + 1] = (char) (CodecState.rightCode - key);
                    } else {
                        // Each code is a cell in a grid keyShift wide: with shift 6, code 14 sits
                        // at row 2, column 2.
                        CodecState.leftRow = CodecState.leftCode / shift;
                        CodecState.leftCol = CodecState.leftCode % shift;
                        CodecState.rightRow = CodecState.rightCode / shift;
                        CodecState.rightCol = CodecState.rightCode % shift;
                        // Same column: both cells move up one row, with row 0 wrapping to row
                        // shift - 1. With shift 6, rows 0 and 3 become 5 and 2.
                        if (CodecState.leftCol == CodecState.rightCol) {
                            CodecState.leftRow = (CodecState.leftRow + shift - 1) % shift;
                            CodecState.rightRow = (CodecState.rightRow + shift - 1) % shift;
                            int outIndex1 = CodecState.leftRow * shift + CodecState.leftCol;
                            int outIndex2 = CodecState.rightRow * shift + CodecState.rightCol;
                            output[CodecState.index] = table[outIndex1];
                            output[CodecState.index + 1] = table[outIndex2];
                        } else if (CodecState.leftRow == CodecState.rightRow) {
                            CodecState.leftCol = (CodecState.leftCol + shift - 1) % shift;
                            CodecState.rightCol = (CodecState.rightCol + shift - 1) % shift;
                            int outIndex1 = CodecState.leftRow * shift + CodecState.leftCol;
                            int outIndex2 = CodecState.rightRow * shift + CodecState.rightCol;
                            output[CodecState.index] = table[outIndex1];
                            output[CodecState.index + 1] = table[outIndex2];
                        } else {
                            int outIndex1 = CodecState.leftRow * shift + CodecState.rightCol;
                            int outIndex2 = CodecState.rightRow * shift + CodecState.leftCol;
                            output[CodecState.index] = table[outIndex1];
                            output[CodecState.index + 1] = table[outIndex2];
                        }
                    }
                    CodecState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public String getDeviceTag() {
        stateIndex = (stateCounter + 69) % 128;
        String str = this.deviceTag;
        stateIndex = (stateCounter + 87) % 128;
        return str;
    }

    public String getAppTag() {
        String obj;
        int next = stateCounter + 15;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            obj = this.appTag;
        } else {
            obj = this.appTag;
            try {
                int length = ((Object[]) null).length;
            } finally {
            }
        }
        return obj;
    }

    public String getSessionTag() {
        stateIndex = (stateCounter + 69) % 128;
        String str = this.sessionTag;
        stateCounter = (stateIndex + 65) % 128;
        return str;
    }

    public String buildTag(String suffix) {
        StringBuilder sb = new StringBuilder();
        String str = this.sessionTag;
        // A null sessionTag becomes an empty string, and a null suffix below does too, so the
        // result is never null.
        if (!(str != null)) {
            stateIndex = (stateCounter + 117) % 128;
            str = "";
        } else {
            stateCounter = (stateIndex + 113) % 128;
        }
        sb.append(str);
        String tail = "";
        // The middle piece is decoded from tail, with a length one more than tail's trimmed
        // length.
        sb.append(decode((byte) (53 - KeyEvent.getDeadChar(0, 0)), TextUtils.getTrimmedLength(tail) + 1, tail).intern());
        sb.append(suffix != null ? suffix : "");
        return sb.toString();
    }
}
