/*
 * Provides static JSON helpers: in-place truncation of over-long string values throughout nested
 * objects and arrays, shallow merging of one object into another, deep copying by a string
 * round-trip, conversion to maps and lists through caller-supplied mappers, and building a
 * four-field report object. Sanitizing runs sanitizeAll, then sanitizeKey, then sanitizeValue,
 * which recurses through sanitizeObject and through sanitizeArray and sanitizeElement, writing
 * replacement strings back into the containers. Field keys, log tags and the truncation suffix all
 * come from decrypt, which uses the shared static state of BlockCipher under its lock. Each method
 * except decrypt also updates the two static counters, and several choose a branch from their
 * parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, and its counters and decrypt state are shared by every caller.
 */
public final class JsonUtils {
    /**
     * Stays within 0..127 because every update takes a non-negative sum modulo 128.
     */
    private static int stateCounter;
    private static int stepCounter = 1;
    // Round keys of the string cipher.
    private static int[] cipherKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The depth argument is used as the maximum string length; keys listed in excl are left
     * untouched. An empty object has null names(), so nothing is done.
     */
    public static void sanitizeAll(@NonNull JSONObject orig, int depth, @Nullable List<String> excl) {
        try {
            JSONArray it = orig.names();
            if (it != null) {
                stateCounter = (stepCounter + 95) % 128;
                stepCounter = (stateCounter + 43) % 128;
                for (int i = 0; i < it.length(); i++) {
                    String key = it.optString(i);
                    if (excl == null || !excl.contains(key)) {
                        sanitizeKey(orig, key, depth);
                    }
                }
            }
        } catch (JSONException e) {
            // AudioTrack.getMaxVolume() is 1.0, so the tag length is 10 - 1 = 9 characters of the
            // 12 that the six ints decrypt to.
            float maxVolume = AudioTrack.getMaxVolume();
            String tag = decrypt(new int[]{-473680420, 189347041, -170770016, 508467510, -605933151, 1278518471},
                    10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
            int indexOf = TextUtils.indexOf("", "", 0);
            // TextUtils.indexOf("", "", 0) is 0, so the message is the first 21 of 24 decrypted
            // characters.
            Logger.logThrowable(tag, decrypt(new int[]{1283563376, 267315233, 1059071382, -1110999598, -1170707981, 351928031, 1263576923,
                    -1595527097, 443469094, 2043634517, 532155049, 5607819}, indexOf + 21).intern(), e);
        }
    }

    /**
     * Copies every donor key into acceptor, overwriting same-named keys; values are put as they
     * are, so nested objects end up shared between both. A null on either side makes this a no-op.
     */
    public static void mergeInto(@Nullable JSONObject acceptor, @Nullable JSONObject donor, boolean skipGeo) {
        if (acceptor != null && donor != null) {
            stepCounter = (stateCounter + 7) % 128;
            Iterator<String> keyIt = donor.keys();
            stateCounter = (stepCounter + 43) % 128;
            while (keyIt.hasNext()) {
                stateCounter = (stepCounter + 121) % 128;
                String key = keyIt.next();
                try {
                    acceptor.put(key, donor.opt(key));
                } catch (JSONException e) {
                    // a key that cannot be copied is skipped
                }
            }
            // Removal runs after the copy, so the key is dropped even when acceptor already had it
            // before the merge.
            if (skipGeo) {
                acceptor.remove(EventKeys.REMOVABLE_KEY);
            }
        }
    }

    /**
     * Always keeps EventKeys.REMOVABLE_KEY, since it passes false to copyWithFlag.
     */
    @NonNull
    public static JSONObject copy(@Nullable JSONObject in) {
        stepCounter = (stateCounter + 85) % 128;
        JSONObject out = copyWithFlag(in, false);
        stateCounter = (stepCounter + 57) % 128;
        return out;
    }

    @NonNull
    public static JSONObject copyWithFlag(@Nullable JSONObject in, boolean removeGeo) {
        int i = stateCounter + 35;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            if (in != null) {
                try {
                    // Serialising and reparsing gives a deep copy, so nested objects in the result
                    // are new instances and editing them leaves the input unchanged.
                    JSONObject jsonObject = new JSONObject(in.toString());
                    if (!removeGeo) {
                        return jsonObject;
                    }
                    jsonObject.remove(EventKeys.REMOVABLE_KEY);
                    stateCounter = (stepCounter + 111) % 128;
                    return jsonObject;
                } catch (JSONException e) {
                    // fall back to an empty object
                }
            }
            // Reached for a null input or a parse failure, so callers get an empty object rather
            // than null.
            return new JSONObject();
        }
        throw new NullPointerException();
    }

    /**
     * Writes four fields: x, y, time and elapsed when time is zero or more, and -1 in all four
     * otherwise.
     */
    @NonNull
    public static JSONObject buildReport(int x, int y, long time, long elapsed) {
        JSONObject res = new JSONObject();
        try {
            if (time > -1L) {
                stateCounter = (stepCounter + 119) % 128;
                int indexOf = TextUtils.indexOf("", "", 0);
                // Each key is the first character of a four-character decrypt, because the
                // empty-string indexOf gives 0 + 1 = 1.
                res.put(decrypt(new int[]{-1955957362, 1373941133}, indexOf + 1).intern(), x);
                // lastIndexOf on an empty string is -1, so its negation gives length 1 again.
                int lastIndexOf = -TextUtils.lastIndexOf("", '0', 0);
                res.put(decrypt(new int[]{-1682457884, -1204088771}, lastIndexOf).intern(), y);
                int indexOf1 = TextUtils.indexOf("", "");
                res.put(decrypt(new int[]{-1036112063, -36506003}, indexOf1 + 1).intern(), time);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                res.put(decrypt(new int[]{-903777174, -1776660388},
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1).intern(), elapsed);
                stepCounter = (stateCounter + 17) % 128;
                return res;
            }
            // A packed child position has its top bit set and is negative, so childSign is 1 and
            // this key matches the one written for x above.
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int childSign = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            res.put(decrypt(new int[]{-1955957362, 1373941133}, childSign).intern(), -1);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The zoom controls timeout is positive, giving length 1, so both branches write the
            // same four keys.
            res.put(decrypt(new int[]{-1682457884, -1204088771},
                    zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern(), -1);
            int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            // The delay is far below 65536, so the shift gives 0 and the length is 1.
            res.put(decrypt(new int[]{-1036112063, -36506003}, (scrollDefaultDelay >> 16) + 1).intern(), -1);
            int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
            res.put(decrypt(new int[]{-903777174, -1776660388}, 1 - (keyRepeatDelay >> 16)).intern(), -1);
            stepCounter = (stateCounter + 3) % 128;
            return res;
        } catch (JSONException e) {
            float minVolume = AudioTrack.getMinVolume();
            String tag = decrypt(new int[]{-473680420, 189347041, -170770016, 508467510, -605933151, 1278518471},
                    9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern();
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, giving a 29-character message out of the 32 decrypted.
            Logger.logThrowable(tag, decrypt(new int[]{1283563376, 267315233, 449186211, -541872056, -109417186, 1494937923, 1722167905,
                    331702499, 367376899, -1680877150, 515892304, 124876537, 443469094, 2043634517, 532155049, 5607819},
                    29 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), e);
            // Returns whatever fields were put before the failure.
            return res;
        }
    }

    /**
     * Calls the mapper once per key and stores its result even when it is null; a null input
     * returns null rather than an empty map.
     */
    @Nullable
    public static <T> Map<String, T> toMap(@Nullable JSONObject it, @NonNull ObjectMapper<T> m) {
        int i = stepCounter + 51;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            if (it != null) {
                Map<String, T> res = new HashMap<>();
                Iterator<String> keyIt = it.keys();
                while (keyIt.hasNext()) {
                    stepCounter = (stateCounter + 107) % 128;
                    String key = keyIt.next();
                    res.put(key, m.map(it, key));
                }
                return res;
            }
            return null;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Nullable
    public static Map<String, String> toStringMap(@Nullable JSONObject it) {
        Map<String, String> map = toMap(it, new ObjectMapper<String>() {
            @Override
            public final String map(@NonNull JSONObject o, @NonNull String k) {
                // Missing keys map to null, and non-string values are stored in their string form.
                return o.optString(k, null);
            }
        });
        int i = stepCounter + 73;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            return map;
        }
        throw new NullPointerException();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(@Nullable JSONArray it) {
        // The cast is unchecked, so elements keep their JSON types (numbers, nested objects and so
        // on) whatever T is; a ClassCastException appears only when a caller reads one as T.
        List<T> list = toList(it, new ArrayMapper<T>() {
            @Override
            public final T map(@NonNull JSONArray a, int i) {
                return (T) a.opt(i);
            }
        });
        stepCounter = (stateCounter + 39) % 128;
        return list;
    }

    @Nullable
    public static List<String> toStringList(@Nullable JSONArray it) {
        int i = stepCounter;
        int step = i + 45;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            if (it == null) {
                i += 79;
                stateCounter = i % 128;
                return null;
            }
            List<String> list = toList(it);
            int next = stateCounter + 57;
            stepCounter = next % 128;
            if (next % 2 != 0) {
                return list;
            }
            throw new ArithmeticException("divide by zero");
        }
        throw new NullPointerException();
    }

    /**
     * A missing key or a value that is not an array yields def.
     */
    @Nullable
    public static List<String> getStringList(@NonNull JSONObject o, @NonNull String k, @Nullable List<String> def) {
        int i = stateCounter + 21;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            JSONArray value = o.optJSONArray(k);
            if (value != null) {
                List<String> list = toStringList(value);
                int step = stepCounter + 35;
                stateCounter = step % 128;
                if (step % 2 == 0) {
                    return list;
                }
                throw new NullPointerException();
            }
            return def;
        }
        o.optJSONArray(k);
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Elements for which the mapper returns null are dropped, so a three-element array whose
     * mapper returns null at index 1 gives a two-element list and later indices shift down.
     */
    @Nullable
    public static <T> List<T> toList(@Nullable JSONArray it, @NonNull ArrayMapper<T> m) {
        stepCounter = (stateCounter + 101) % 128;
        if (it == null) {
            return null;
        }
        List<T> res = new ArrayList<>();
        for (int index = 0; index < it.length(); index++) {
            stepCounter = (stateCounter + 23) % 128;
            T e = m.map(it, index);
            if (e != null) {
                res.add(e);
            }
        }
        return res;
    }

    /**
     * Nested objects are sanitized with no exclusion list, so excl in sanitizeAll applies only to
     * top-level keys.
     */
    private static void sanitizeObject(@NonNull JSONObject o, int lim) {
        stateCounter = (stepCounter + 83) % 128;
        sanitizeAll(o, lim, null);
        int step = stepCounter + 47;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    @Nullable
    private static String sanitizeValue(@Nullable Object val, int lim) throws JSONException {
        int counter = stepCounter;
        int step = counter + 89;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            if (val instanceof JSONObject) {
                sanitizeObject((JSONObject) val, lim);
            } else if (!(val instanceof JSONArray)) {
                if (val instanceof String) {
                    String ret = (String) val;
                    // With lim 5, "abcdefgh" becomes "abcde" followed by the suffix.
                    if (ret.length() > lim) {
                        // truncate and append a marker
                        StringBuilder sb = new StringBuilder().append(ret.substring(0, lim));
                        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
                        // The pressed-state duration is below 65536, so the suffix is the first 14
                        // of 16 decrypted characters.
                        ret = sb.append(decrypt(new int[]{1426117518, 2061244210, 728483629, 2012752404, -1503170546,
                                -257614019, -1225512704, -311820620}, (pressedStateDuration >> 16) + 14).intern())
                                .toString();
                    }
                    return ret;
                }
            } else {
                counter += 91;
                stateCounter = counter % 128;
                sanitizeArray((JSONArray) val, lim);
            }
            return null;
        }
        boolean isObject = val instanceof JSONObject;
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Writes back only when sanitizeValue returns a string; nested containers were already edited
     * in place.
     */
    private static void sanitizeElement(@NonNull JSONArray arr, int idx, int lim) throws JSONException {
        int i = stepCounter + 39;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            sanitizeValue(arr.opt(idx), lim);
            throw new NullPointerException();
        }
        String tr = sanitizeValue(arr.opt(idx), lim);
        if (tr != null) {
            stepCounter = (stateCounter + 37) % 128;
            arr.put(idx, tr);
        }
        stateCounter = (stepCounter + 109) % 128;
    }

    /**
     * Elements are replaced but never added or removed, so the length read on each pass stays the
     * same.
     */
    private static void sanitizeArray(@NonNull JSONArray a, int lim) throws JSONException {
        stateCounter = (stepCounter + 85) % 128;
        int index = 0;
        while (index < a.length()) {
            sanitizeElement(a, index, lim);
            index++;
            stateCounter = (stepCounter + 9) % 128;
        }
    }

    /**
     * An empty result is put as null, which removes the key; for example an original value of ""
     * is dropped, while any truncated string keeps the suffix and is never empty.
     */
    private static void sanitizeKey(@NonNull JSONObject o, @NonNull String key, int lim) throws JSONException {
        stepCounter = (stateCounter + 105) % 128;
        String val = sanitizeValue(o.opt(key), lim);
        if (val != null) {
            o.put(key, val.equals("") ? null : val);
            stepCounter = (stateCounter + 37) % 128;
        }
    }

    /**
     * Same as mergeInto with skipGeo false, so EventKeys.REMOVABLE_KEY is carried over from donor.
     */
    public static void merge(@Nullable JSONObject acceptor, @Nullable JSONObject donor) {
        stepCounter = (stateCounter + 121) % 128;
        mergeInto(acceptor, donor, false);
        stateCounter = (stepCounter + 39) % 128;
    }

    /**
     * Used by toList, where a null result drops that element.
     */
    public interface ArrayMapper<T> {
        @Nullable
        T map(@NonNull JSONArray jsonArray, int i);
    }

    /**
     * Used by toMap, where a null result is kept as a null map value.
     */
    public interface ObjectMapper<T> {
        @Nullable
        T map(@NonNull JSONObject jsonObject, @NonNull String key);
    }

    /**
     * Treats each pair of ints as one 64-bit block and yields four characters per pair, then keeps
     * the first length characters; data must have an even count and length must not exceed twice
     * that count.
     */
    private static String decrypt(int[] data, int length) {
        // The lock is needed because index, left and right are static fields of BlockCipher shared
        // by every call.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] chars = new char[(data.length << 1)];
            // Works on a clone, so transformKeys changes the keys from block to block within this
            // call without altering cipherKey for later calls.
            int[] keys = cipherKey.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                // Joining the unsigned 16-bit halves rebuilds the original int of each element.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.transformKeys(keys);
                // Each of the 16 rounds XORs the left half with a round key, mixes roundFunction
                // of it into the right half, then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    BlockCipher.left = BlockCipher.left ^ keys[i];
                    BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }
                // Undoes the final round's swap before keys 16 and 17 are XORed into the halves.
                int tmp2 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = tmp2;
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.transformKeys(keys);
                chars[BlockCipher.index << 1] = block[0];
                chars[(BlockCipher.index << 1) + 1] = block[1];
                chars[(BlockCipher.index << 1) + 2] = block[2];
                chars[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            return new String(chars, 0, length);
        }
    }
}
