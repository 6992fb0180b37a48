/*
 * Answers settings queries for one SettingsSource: the constructor registers it through
 * initSettings, and the two boolean checks look up a decoded key in the JSON from getJson. The
 * list and int queries are passed straight to getSettings(). Every public method also advances the
 * static counters stateIndex and stateCount, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public final class ConfigReader extends BaseSettings {
    /**
     * Round keys for decryptString: keyA and keyC mix the first char of a pair into the second,
     * and keyB and keyD mix the second back into the first.
     */
    private static char keyC = (char) 816;
    private static char keyB = (char) 61540;
    private static int stateIndex = 1;
    private static char keyD = (char) 8324;
    private static char keyA = (char) 59442;
    private static int stateCount = 0;

    /**
     * The source is registered before any query runs, because every getter reads it back through
     * getJson or getSettings.
     */
    public ConfigReader(SettingsSource settings) {
        initSettings(settings);
    }

    // Decodes a string constant with 16 rounds of a TEA-style block cipher over char pairs.
    private static String decryptString(String input, int byteCount) {
        char[] chars = input != null ? input.toCharArray() : null;
        String result;
        // ProbeStrings.index is shared static scratch, so the lock keeps two decodes running at
        // the same time from moving each other's position.
        synchronized (ProbeStrings.lock) {
            char[] words = new char[chars.length];
            char[] words2 = new char[2];
            ProbeStrings.index = 0;
            // Chars are taken two at a time and index + 1 is read without a bounds check, so the
            // input length must be even.
            while (ProbeStrings.index < chars.length) {
                words2[0] = chars[ProbeStrings.index];
                words2[1] = chars[ProbeStrings.index + 1];
                // sum starts at 58224 and drops by 40503 each round in int arithmetic. It is only
                // used inside the char expressions, which keep just the low 16 bits of each
                // result.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char base = words2[0];
                    // Undoes one TEA-style round: the second char is restored first using the
                    // first, then the first is restored using the updated second. Swapping these
                    // two steps would not invert the encoding.
                    words2[1] -= (char) ((base << 4) + keyA ^ base + sum ^ (base >>> 5) + keyC);
                    char nextWord = words2[1];
                    words2[0] -= (char) ((nextWord << 4) + keyB ^ nextWord + sum ^ (nextWord >>> 5) + keyD);
                    sum -= 40503;
                }
                words[ProbeStrings.index] = words2[0];
                words[ProbeStrings.index + 1] = words2[1];
                ProbeStrings.index += 2;
            }
            // Only the first byteCount chars are kept, which drops padding from the pairwise
            // layout; a byteCount larger than the input length makes the String constructor throw.
            result = new String(words, 0, byteCount);
        }
        return result;
    }

    public boolean isEnabled() {
        int next = stateCount + 115;
        stateIndex = next % 128;
        JSONObject json;
        int keyLen;
        if (next % 2 != 0) {
            json = getJson();
            keyLen = 3 - TextUtils.indexOf("", '0', 0, 0);
        } else {
            json = getJson();
            keyLen = TextUtils.indexOf("", 'v', 1, 0) + 4;
        }
        String key = decryptString("", keyLen).intern();
        // optBoolean returns true when the key is absent or its value can't be read as a boolean,
        // so a missing setting counts as enabled.
        boolean value = json.optBoolean(key, true);
        int after = stateCount + 73;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            try {
                throw new ArithmeticException("");
            } finally {
            }
        }
        return value;
    }

    public List<String> getEntries() {
        stateIndex = (stateCount + 75) % 128;
        List<String> entries = getSettings().getEntries();
        int next = stateCount + 23;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            try {
                throw new NullPointerException();
            } finally {
            }
        }
        return entries;
    }

    public boolean isFlagSet() {
        stateCount = (stateIndex + 19) % 128;
        JSONObject json = getJson();
        String key = decryptString("", ((byte) KeyEvent.getModifierMetaStateMask()) + 5).intern();
        boolean fallback = true;
        // This has the same fallback as isEnabled: an absent or non-boolean entry yields true.
        boolean value = json.optBoolean(key, fallback);
        int next = stateCount + 7;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            try {
                throw new NullPointerException();
            } finally {
            }
        }
        return value;
    }

    /**
     * The count is read from the settings object with no JSON lookup.
     */
    public int getCount() {
        int next = stateIndex + 9;
        stateCount = next % 128;
        if (next % 2 == 0) {
            return getSettings().getCount();
        }
        getSettings().getCount();
        try {
            throw new NullPointerException();
        } finally {
        }
    }

    public int getSize() {
        stateIndex = (stateCount + 75) % 128;
        // Size and keys, like entries and count, are forwarded from getSettings() unchanged.
        int size = getSettings().getSize();
        stateCount = (stateIndex + 25) % 128;
        return size;
    }

    public List<String> getKeys() {
        stateIndex = (stateCount + 53) % 128;
        List<String> keys = getSettings().getKeys();
        stateCount = (stateIndex + 103) % 128;
        return keys;
    }
}
