/*
 * Holds five settings read from a JSON object: host, path, query and fragment strings and an
 * enabled flag. Each key is produced by getString, which rebuilds a string from a static byte or
 * short table under a shared lock. The values are read once in the constructor, and the accessors
 * only return them while advancing the static branch counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

@SuppressWarnings("all")

/**
 * Stores proxy settings.
 */
public final class ProxyConfig {

    // counters driving the branch checks
    private static int branchState;
    /**
     * Class-wide counters kept in 0..127 by modulo 128; accessors advance them, and enabled,
     * getPath and getFragment throw instead of returning when their step has the wrong parity.
     */
    private static int branchSeed = 1;
    /**
     * intColor, curPos and charBase are added to getString's arguments to locate each string in
     * the table and to give its first character.
     */
    private static int intColor = 1972314206;
    private static short[] decryptShortArray;
    private static int curPos = 57;
    private static int charBase = -1068531306;
    /**
     * getString reads this table when it is non-null and decryptShortArray otherwise.
     */
    private static byte[] decryptByteArray = {};
    private String host, path, query;
    private String fragment;
    private boolean enabled;

    // Decodes an obfuscated string from the byte or short table.
    private static String getString(int color, byte backColor, int itemColor, short charColor, int endColor) {
        String dec;
        // DecodeState keeps the position, key and characters in statics, so every decode holds its
        // lock to keep concurrent calls apart.
        synchronized (DecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            int offset = curPos;
            // The length is endColor + curPos; only a sum of exactly -1 makes it come from the
            // table at intColor + itemColor, shifted by curPos, and sets fromTable so the read
            // position starts one further on.
            int l = endColor + offset;
            int fromTable;
            if (l == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = decryptByteArray;
                if (bytes != null) {
                    l = (byte) (bytes[intColor + itemColor] + offset);
                } else {
                    l = (short) (decryptShortArray[intColor + itemColor] + offset);
                }
            }
            // A length of zero or less skips decoding and yields an empty string.
            if (l > 0) {
                // Table values are read backwards from this position, one per character after the
                // first; for a length of 3 the reads are at position and then position - 1.
                DecodeState.position = itemColor + l - 2 + intColor + fromTable;
                DecodeState.currentKey = backColor;
                // The first character is color + charBase; each later one is the previous
                // character plus the table value shifted by charColor and XORed with backColor.
                DecodeState.currentChar = (char) (color + charBase);
                sb.append(DecodeState.currentChar);
                DecodeState.previousChar = DecodeState.currentChar;
                DecodeState.index = 1;
                while (DecodeState.index < l) {
                    byte[] bytes = decryptByteArray;
                    short value;
                    try {
                        if (bytes != null) {
                            value = (byte) (bytes[DecodeState.position--] + charColor);
                        } else {
                            value = (short) (decryptShortArray[DecodeState.position--] + charColor);
                        }
                    } catch (Throwable e) {
                        // A failed table read, such as an index outside the array, surfaces as
                        // IllegalMonitorStateException instead of its own type.
                        throw new IllegalMonitorStateException();
                    }
                    DecodeState.currentChar = (char) (DecodeState.previousChar + (value ^ DecodeState.currentKey));
                    sb.append(DecodeState.currentChar);
                    DecodeState.previousChar = DecodeState.currentChar;
                    DecodeState.index++;
                }
            }
            dec = sb.toString();
        }
        return dec;
    }

    /**
     * Creates a new proxy configuration from the supplied JSON object.
     */
    public ProxyConfig(JSONObject json) {

        // With a null object every string stays null and enabled stays false; otherwise a missing
        // key gives an empty string from optString and false from optBoolean.
        if (json != null) {

            this.host = json.optString(getString(1068531425 - View.getDefaultSize(0, 0),
                    (byte) (android.os.Process.myTid() >> 22), -1972314206 - View.resolveSize(0, 0),
                    (short) (-9 - ImageFormat.getBitsPerPixel(0)), TextUtils.indexOf("", '0') - 49).intern());

            this.path = json.optString(getString(1068531405 - (ViewConfiguration.getTouchSlop() >> 8),
                    (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    -1972314200 - View.combineMeasuredStates(0, 0),
                    (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 22),
                    View.combineMeasuredStates(0, 0) - 51).intern());

            float complexToFloat = TypedValue.complexToFloat(0);
            int charStart = 1068531407 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            byte key = (byte) (TextUtils.indexOf("", '0', 0, 0) + 1);
            int tableStart = (ViewConfiguration.getLongPressTimeout() >> 16) - 1972314195;
            short shift = (short) (MotionEvent.axisFromString("") - 99);
            float length = PointF.length(0.0F, 0.0F);
            // The query key is built from locals first; they are passed to getString in the same
            // order as the inline arguments used for the other keys.
            this.query = json.optString(getString(charStart, key, tableStart, shift,
                    -52 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern());

            this.fragment = json.optString(getString(1068531425 - KeyEvent.normalizeMetaState(0),
                    (byte) KeyEvent.keyCodeFromString(""), -1972314192 - TextUtils.indexOf("", '0'),
                    (short) (TextUtils.lastIndexOf("", '0', 0) + 41), -50 - TextUtils.getOffsetAfter("", 0)).intern());

            float maxVolume = AudioTrack.getMaxVolume();
            float complexZero = TypedValue.complexToFloat(0);
            this.enabled = json.optBoolean(getString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1068531422,
                    (byte) (complexZero > 0.0F ? 1 : complexZero == 0.0F ? 0 : -1),
                    -1972314185 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (short) (-31 - TextUtils.getCapsMode("", 0, 0)),
                    -47 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
        }
    }

    /**
     * Returns the enabled flag defined in this configuration.
     */
    public final boolean enabled() {
        // Returns enabled only when branchSeed + 85 is even; an odd step throws
        // NullPointerException.
        int step = branchSeed + 85;
        branchState = step % 128;
        if (step % 2 == 0) {
            return this.enabled;
        }
        throw new NullPointerException();
    }

    /**
     * Returns the proxy host defined in this configuration.
     */
    public final String getHost() {
        int state = branchState;
        int step = state + 19;
        branchSeed = step % 128;
        String host2;
        if (step % 2 != 0) {
            host2 = this.host;
        } else {
            host2 = this.host;
            int length = ((Object[]) null).length;
        }
        state += 17;
        branchSeed = state % 128;
        return host2;
    }

    /**
     * Returns the proxy path defined in this configuration.
     */
    public final String getPath() {
        // Returns path only when branchState + 5 is odd; an even step throws ArithmeticException.
        int step = branchState + 5;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return this.path;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Returns the proxy query defined in this configuration.
     */
    public final String getQuery() {
        // Returns query on every path; the counters move but no branch depends on them.
        int step = branchSeed = (branchState + 39) % 128;
        String query2 = this.query;
        branchState = (step + 65) % 128;
        return query2;
    }

    /**
     * Returns the proxy fragment defined in this configuration.
     */
    public final String getFragment() {
        // Returns fragment only when the step plus 37 is odd; otherwise it throws
        // NullPointerException.
        int step = branchState = (branchSeed + 55) % 128;
        String fragment2 = this.fragment;
        int next = step + 37;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            return fragment2;
        }
        throw new NullPointerException();
    }
}
