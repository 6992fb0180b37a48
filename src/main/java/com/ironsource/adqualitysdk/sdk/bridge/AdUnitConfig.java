/*
 * Builds the configuration for one ad unit from a JSON object. It holds an identifier unpacked
 * from the packedId argument, a URL, an enabled flag, lists of hosts and AdRule entries, and maps
 * of rules and actions. Every JSON key is rebuilt at run time by decode, which follows the same
 * steps as AdRule's decode but with this class's tables and offsets and the same DecodeState3
 * lock. JsonUtils turns arrays and objects into collections, with one unwrapper per field, and
 * nonNullList or nonNullMap handle a null result by creating an empty collection. Fields are set
 * only in the constructor; the getters return them and update the shared static counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdUnitConfig {
    private static short[] shortKeys;
    private static int tempIndex;
    private static int index = 1;
    /**
     * These offsets play the same roles as in AdRule, with this class's values; for example, a
     * length argument of -96 plus lengthOffset 95 gives -1, which makes decode read the length
     * from the table.
     */
    private static int indexOffset = -1389869905;
    private static int lengthOffset = 95;
    private static int charOffset = 1418849342;
    private static byte[] byteKeys = {};
    private String adUnitId;
    private List<String> hosts;
    private Map<String, FunctionNode> actions;
    private List<AdRule> entries;
    private String url;
    private boolean enabled;
    private Map<String, ConfigOptions> rules;

    public AdUnitConfig(String endpoint, String packedId, JSONObject config) {
        // endpoint is not stored; it only reaches FunctionsUnwrapper when the actions map is
        // built.
        adUnitId = Strings.unpack(packedId);
        float minVolume = AudioTrack.getMinVolume();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int urlFirst = -1418849227 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        byte urlKey = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 3);
        int urlStart = 1389869904 - TextUtils.indexOf("", '0', 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The URL key is decoded, interned and looked up with optString, and the value then goes
        // through Strings.unpack.
        url = Strings.unpack(config.optString(decode(urlFirst, urlKey, urlStart,
                (short) (-29 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                -96 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()));
        int enabledFirst = -1418849245 - View.MeasureSpec.getMode(0);
        byte enabledKey = (byte) ((ViewConfiguration.getTapTimeout() >> 16) - 24);
        int enabledStart = 1389869910 - TextUtils.getCapsMode("", 0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // optBoolean returns false when the key is absent or its value cannot be read as a
        // boolean, so such a config is disabled.
        enabled = config.optBoolean(decode(enabledFirst, enabledKey, enabledStart,
                (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 70),
                Color.blue(0) - 96).intern());
        float length = PointF.length(0.0F, 0.0F);
        // optJSONArray gives null for a missing or non-array value; if JsonUtils.toList then
        // returns null, nonNullList turns it into an empty ArrayList.
        hosts = nonNullList(JsonUtils.toList(config.optJSONArray(decode((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 1418849233,
                (byte) (Color.alpha(0) - 48), TextUtils.lastIndexOf("", '0', 0) + 1389869919,
                (short) ((ViewConfiguration.getLongPressTimeout() >> 16) - 27), TextUtils.getTrimmedLength("") - 96)
                .intern()), new HostsUnwrapper()));
        // The list's element type is AdRule, and EntriesUnwrapper produces each element from the
        // array.
        entries = nonNullList(JsonUtils.toList(config.optJSONArray(decode(Color.red(0) - 1418849227,
                (byte) (TextUtils.indexOf("", '0') - 80),
                1389869924 - MotionEvent.axisFromString(""), (short) (-86 - TextUtils.indexOf("", '0', 0, 0)),
                Color.green(0) - 96).intern()), new EntriesUnwrapper()));
        int rulesFirst = View.combineMeasuredStates(0, 0) - 1418849241;
        byte rulesKey = (byte) (Color.green(0) - 81);
        float rulesMinVolume = AudioTrack.getMinVolume();
        // Rules and actions are read as JSON objects and converted by JsonUtils.toMap into
        // String-keyed maps whose values come from their unwrappers: ConfigOptions here and
        // FunctionNode for the actions.
        rules = nonNullMap(JsonUtils.toMap(config.optJSONObject(decode(rulesFirst, rulesKey,
                (rulesMinVolume > 0.0F ? 1 : rulesMinVolume == 0.0F ? 0 : -1) + 1389869930,
                (short) (TextUtils.indexOf("", '0', 0, 0) + 3),
                (ViewConfiguration.getPressedStateDuration() >> 16) - 96).intern()), new RulesUnwrapper()));
        int actionsFirst = TextUtils.lastIndexOf("", '0', 0, 0) - 1418849232;
        byte actionsKey = (byte) (-16777174 - Color.rgb(0, 0, 0));
        long actionsKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Of all the unwrappers, only this one receives the constructor's endpoint argument.
        actions = nonNullMap(JsonUtils.toMap(config.optJSONObject(decode(actionsFirst, actionsKey,
                (actionsKeyTimeout < 0L ? -1 : actionsKeyTimeout == 0L ? 0 : 1) + 1389869935,
                (short) (42 - KeyEvent.keyCodeFromString("")), TextUtils.getOffsetBefore("", 0) - 96).intern()),
                new FunctionsUnwrapper(endpoint)));
    }

    // Decodes an encoded string constant from the key tables.
    private static String decode(int firstChar, byte key, int start, short delta, int length) {
        String result;
        // Holding the lock shared with AdRule keeps the static DecodeState3 index, key and
        // previous character consistent for the whole string.
        synchronized (DecodeState3.lock) {
            StringBuilder builder = new StringBuilder();
            int decodedLength = length + lengthOffset;
            // -1 means the real length is stored in the key table
            int lengthFromTable = decodedLength == -1 ? 1 : 0;
            if (lengthFromTable != 0) {
                byte[] bytes = byteKeys;
                if (bytes != null) {
                    // The length is read from the table only when length + lengthOffset is exactly
                    // -1.
                    decodedLength = (byte) (bytes[indexOffset + start] + lengthOffset);
                } else {
                    decodedLength = (short) (shortKeys[indexOffset + start] + lengthOffset);
                }
            }
            if (decodedLength > 0) {
                // Table entries are consumed from this index downward, one per character after the
                // first.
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
                        // Any failure while reading either table is rethrown as
                        // IllegalMonitorStateException.
                        throw new IllegalMonitorStateException();
                    }
                    // Each new character adds (entry + delta) XOR key to the previous character,
                    // so one wrong entry changes every later character.
                    DecodeState3.current = (char) (DecodeState3.previous + (shifted ^ DecodeState3.key));
                    builder.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    public final Map<String, ConfigOptions> getRules() {
        tempIndex = (index + 35) % 128;
        if (!((tempIndex % 2 != 0 ? '6' : '+') != '+')) {
            return rules;
        }
        throw new ArithmeticException("divide by zero");
    }

    public final List<AdRule> getEntries() {
        tempIndex = (index + 67) % 128;
        if ((tempIndex % 2 != 0) ? false : true) {
            List<AdRule> list = entries;
            index = (tempIndex + 89) % 128;
            if (index % 2 != 0) {
                return list;
            }
            throw new ArithmeticException("divide by zero");
        }
        throw new NullPointerException();
    }

    public final List<String> getHosts() {
        tempIndex = (index + 87) % 128;
        // The stored list is returned directly, not copied, so a caller's changes are seen by this
        // object.
        List<String> result = hosts;
        index = (tempIndex + 53) % 128;
        return result;
    }

    public final Map<String, FunctionNode> getEditionName() {
        index = (tempIndex + 53) % 128;
        if (index % 2 != 0) {
            // Returns the actions map built through FunctionsUnwrapper.
            return actions;
        }
        Map<String, FunctionNode> result = actions;
        int length = ((Object[]) null).length;
        return result;
    }

    public final String getAdUnitId() {
        index = (tempIndex + 91) % 128;
        // Returns the identifier that Strings.unpack produced from packedId.
        String str = adUnitId;
        tempIndex = (index + 11) % 128;
        return str;
    }

    public final boolean isEnabled() {
        tempIndex = (index + 113) % 128;
        if (tempIndex % 2 == 0) {
            return enabled;
        }
        throw new NullPointerException();
    }

    public final String getUrl() {
        index = (tempIndex + 51) % 128;
        String str = url;
        index = (tempIndex + 119) % 128;
        if (index % 2 != 0) {
            return str;
        }
        throw new NullPointerException();
    }

    /**
     * Takes a map from JsonUtils.toMap and returns a non-null map unchanged; a null map leads to a
     * new empty HashMap.
     */
    private static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        tempIndex = (index + 7) % 128;
        if (map == null) {
            HashMap<K, V> hashMap = new HashMap<>();
            tempIndex = (index + 113) % 128;
            if (tempIndex % 2 == 0) {
                return hashMap;
            }
            throw new ArithmeticException("divide by zero");
        }
        return map;
    }

    /**
     * Takes a list from JsonUtils.toList and returns a non-null list unchanged; a null list leads
     * to a new empty ArrayList.
     */
    private static <T> List<T> nonNullList(List<T> list) {
        index = (tempIndex + 57) % 128;
        if (list != null) {
            tempIndex = (index + 1) % 128;
            if (tempIndex % 2 == 0) {
                return list;
            }
            throw new NullPointerException();
        }
        ArrayList<T> arrayList = new ArrayList<>();
        index = (tempIndex + 3) % 128;
        return arrayList;
    }
}
