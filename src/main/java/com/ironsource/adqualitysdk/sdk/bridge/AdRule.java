/*
 * Holds one rule parsed from a JSON object: a name, an ad type, an extras object, a list of tags,
 * a URL and a label. All of them are read once in the constructor and afterwards only returned by
 * getters. Each JSON key is rebuilt at run time by decode, which builds the string from the static
 * key tables while holding the shared DecodeState3 lock. The four string values pass through
 * Strings.unpack before being stored. The static index and tempIndex counters are shared by every
 * instance and changed by each getter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdRule {
    /**
     * Shared counters that the getters update; each update reduces a non-negative sum modulo 128,
     * so from these starting values they stay in 0..127.
     */
    private static int index = 1;
    private static int tempIndex;
    private static short[] shortKeys;
    /**
     * Added to decode's length argument and to any length read from the table; for example, a
     * length argument of -36 becomes 4 characters.
     */
    private static int lengthOffset = 40;
    /**
     * Added to decode's firstChar argument to give the first character of each decoded string.
     */
    private static int charOffset = 944972294;
    /**
     * Added to decode's start argument to turn it into a position in the key tables.
     */
    private static int indexOffset = 2063275628;
    /**
     * decode reads byteKeys when it is non-null and falls back to shortKeys only when byteKeys is
     * null.
     */
    private static byte[] byteKeys = {};
    private JSONObject extras;
    private List<String> tags;
    private String url;
    private String label;
    private String name;
    /**
     * Stays UNKNOWN when the type value found in the JSON is null or empty.
     */
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;

    public AdRule(JSONObject json) {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Each argument pairs a fixed constant with the sign or the high bits of a framework
        // value, so decode's inputs are computed when the constructor runs; the key is interned
        // and looked up with optString, and the value then goes through Strings.unpack.
        this.name = Strings.unpack(json.optString(decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                - 944972177, (byte) (103 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                -2063275628 - View.resolveSize(0, 0), (short) (AndroidCharacter.getMirror('0') - 48),
                ExpandableListView.getPackedPositionGroup(0L) - 36).intern()));
        int typeFirst = (ViewConfiguration.getEdgeSlop() >> 16) - 944972197;
        byte typeKey = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 98);
        float complexToFloat = TypedValue.complexToFloat(0);
        int typeStart = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 2063275625;
        short typeDelta = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String adTypeValue = Strings.unpack(json.optString(decode(typeFirst, typeKey, typeStart, typeDelta,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 35).intern()));
        // An empty value keeps the UNKNOWN default. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException out of the constructor, and fromInt maps any parsed number.
        if (!TextUtils.isEmpty(adTypeValue)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(adTypeValue));
        }
        int extrasFirst = -944972182 - (ViewConfiguration.getTapTimeout() >> 16);
        byte extrasKey = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) - 86);
        int extrasStart = -2063275572 - AndroidCharacter.getMirror('0');
        short extrasDelta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // optJSONObject yields null when the key is missing or the value is not an object, so
        // extras can be null.
        this.extras = json.optJSONObject(decode(extrasFirst, extrasKey, extrasStart, extrasDelta,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 35).intern());
        // The tags come from JsonUtils.getStringList, which is given a new empty ArrayList as its
        // last argument.
        this.tags = JsonUtils.getStringList(json,
                decode((ViewConfiguration.getLongPressTimeout() >> 16) - 944972197,
                (byte) (-51 - TextUtils.indexOf("", "", 0, 0)), TextUtils.getTrimmedLength("") - 2063275615,
                (short) Gravity.getAbsoluteGravity(0, 0), -30 - Color.alpha(0)).intern(), new ArrayList());
        this.url = Strings.unpack(json.optString(decode(-944972176 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (byte) (-126 - (byte) KeyEvent.getModifierMetaStateMask()),
                AndroidCharacter.getMirror('0') - 2063275654, (short) Color.blue(0), -30 - View.MeasureSpec.getSize(0))
                .intern()));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        this.label = Strings.unpack(json.optString(decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                - 944972175, (byte) (KeyEvent.keyCodeFromString("") - 46),
                -2063275597 - (ViewConfiguration.getTouchSlop() >> 8),
                (short) (ViewConfiguration.getScrollBarSize() >> 8),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 26).intern()));
    }

    // Decodes an encoded string constant from the key tables.
    private static String decode(int firstChar, byte key, int start, short delta, int length) {
        String result;
        // All decode state lives in static DecodeState3 fields, which AdUnitConfig's decode also
        // uses. The whole decode therefore runs under the lock, so concurrent calls cannot
        // overwrite each other's index or previous character.
        synchronized (DecodeState3.lock) {
            StringBuilder builder = new StringBuilder();
            int decodedLength = length + lengthOffset;
            // -1 means the real length is stored in the key table
            int lengthFromTable = decodedLength == -1 ? 1 : 0;
            if (lengthFromTable != 0) {
                byte[] bytes = byteKeys;
                if (bytes != null) {
                    // For example, a length argument of -41 gives -1, so the length is read from
                    // the table at indexOffset + start; this read sits outside the try block, so
                    // an out-of-range index propagates unchanged.
                    decodedLength = (byte) (bytes[indexOffset + start] + lengthOffset);
                } else {
                    decodedLength = (short) (shortKeys[indexOffset + start] + lengthOffset);
                }
            }
            // A zero or negative length yields an empty string.
            if (decodedLength > 0) {
                // Reading starts at the string's last table entry and moves downward through
                // decodedLength - 1 entries. When the length came from the table, lengthFromTable
                // shifts the start up by one, so the entry that held the length is skipped.
                DecodeState3.index = start + decodedLength - 2 + indexOffset + lengthFromTable;
                DecodeState3.key = key;
                DecodeState3.current = (char) (firstChar + charOffset);
                builder.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                for (DecodeState3.counter = 1; DecodeState3.counter < decodedLength; DecodeState3.counter++) {
                    byte[] bytes = byteKeys;
                    short shifted;
                    try {
                        if (bytes != null) {
                            shifted = (byte) (bytes[DecodeState3.index--] + delta);
                        } else {
                            shifted = (short) (shortKeys[DecodeState3.index--] + delta);
                        }
                    } catch (Throwable e) {
                        // Any failure while reading the tables, such as an index outside the
                        // array, surfaces as IllegalMonitorStateException.
                        throw new IllegalMonitorStateException();
                    }
                    // Each character is the previous one plus (entry + delta) XOR key; for
                    // example, previous 'a' (97), entry 5, delta 2 and key 3 give 7 ^ 3 = 4, so
                    // the next character is 'e' (101).
                    DecodeState3.current = (char) (DecodeState3.previous + (shifted ^ DecodeState3.key));
                    builder.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    public final String getLabel() {
        index = (tempIndex + 95) % 128;
        if (index % 2 != 0) {
            String str = label;
            index = (tempIndex + 69) % 128;
            return str;
        }
        throw new NullPointerException();
    }

    public final String getName() {
        index = (tempIndex + 109) % 128;
        String str = name;
        index = (tempIndex + 19) % 128;
        if (index % 2 != 0) {
            return str;
        }
        throw new NullPointerException();
    }

    public final List<String> getTags() {
        tempIndex = (index + 107) % 128;
        // The list stored by the constructor is returned directly, so callers share the same
        // instance.
        List<String> result = tags;
        if (tempIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        index = (tempIndex + 1) % 128;
        if (index % 2 != 0) {
            return result;
        }
        throw new ArithmeticException("divide by zero");
    }

    public final ISAdQualityAdType getAdType() {
        index = (tempIndex + 3) % 128;
        ISAdQualityAdType result = adType;
        index = (tempIndex + 77) % 128;
        if (index % 2 != 0) {
            return result;
        }
        throw new ArithmeticException("divide by zero");
    }

    public final JSONObject getExtras() {
        tempIndex = (index + 3) % 128;
        // Returns the object stored by the constructor, which is null when the extras key was
        // missing or not an object.
        JSONObject result = extras;
        index = (tempIndex + 5) % 128;
        return result;
    }

    public final String getUrl() {
        index = (tempIndex + 91) % 128;
        String str = url;
        index = (tempIndex + 19) % 128;
        if (index % 2 != 0) {
            return str;
        }
        throw new ArithmeticException("divide by zero");
    }
}
