package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts {@link ISAdQualitySegment} objects to JSON and hands them to the {@link SegmentStore}.
 */
public final class SegmentSerializer {
    private static long cipherKey = -7356552139120594973L;

    private final SegmentStore store;

    /**
     * @param segmentStore store that receives JSON-serialized segments
     */
    public SegmentSerializer(SegmentStore segmentStore) {
        this.store = segmentStore;
    }

    /**
     * Converts the given {@link ISAdQualitySegment} into a {@link JSONObject}.
     * Copies all existing custom data, then adds the name and gender when not empty
     * and the age, level, paying status, in-app purchase total and creation date when set.
     *
     * @param segment the segment to convert
     * @return the JSONObject representation
     */
    private static JSONObject segmentToJson(ISAdQualitySegment segment) {
        JSONObject json = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                json.put(decryptString("", 1).intern(), segment.getName());
            }
            if (segment.getAge() != -1) {
                json.put(decryptString("", 1).intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                json.put(decryptString("", 1).intern(), segment.getGender());
            }
            if (segment.getLevel() != -1) {
                json.put(decryptString("", 1).intern(), segment.getLevel());
            }
            if (segment.getIsPaying() != null) {
                json.put(decryptString("", 1).intern(), segment.getIsPaying().get());
            }
            if (segment.getInAppPurchasesTotal() != -1.0) {
                json.put(decryptString("", 1).intern(), segment.getInAppPurchasesTotal());
            }
            if (segment.getUserCreationDate() != 0L) {
                json.put(decryptString("", 1).intern(), segment.getUserCreationDate());
            }
        } catch (JSONException ignored) { }
        return json;
    }

    /**
     * Decodes a key by XOR-ing each char after the four-char header with the header and the key.
     */
    private static String decryptString(String encoded, int offset) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (XorCipher.lock) {
            char[] result = XorCipher.prepare(cipherKey, chars, offset);
            XorCipher.index = 4;
            while (XorCipher.index < result.length) {
                XorCipher.position = XorCipher.index - 4;
                result[XorCipher.index] = (char) (result[XorCipher.index]
                        ^ result[XorCipher.index % 4] ^ XorCipher.position * cipherKey);
                XorCipher.index++;
            }
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }

    /**
     * Passes the given segment as JSON to the store under its key.
     * @param segment the segment to pass on
     */
    public void saveSegment(ISAdQualitySegment segment) {
        store.put(decryptString("", 1).intern(), segmentToJson(segment));
    }
}
