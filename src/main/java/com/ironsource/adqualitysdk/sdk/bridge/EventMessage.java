/*
 * Pairs an event payload JSON with a message id, which by default is a random UUID. toJson builds
 * a two-key object holding the payload and the id under keys produced by decrypt. decrypt holds
 * CharCipherState.lock for its whole transform because its loop index and shift live in that
 * shared static state. getJson and getUuid return fields, but they also step static counters
 * shared by every instance and throw depending on the counters' parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventMessage {
    /**
     * opCounter and opIndex are static and stepped modulo 128 on each call. A getter's outcome
     * therefore depends on the call history of all EventMessage objects.
     */
    private static int opCounter = 1;
    private static int opIndex = 0;
    private static int key = 125;
    private JSONObject json;
    private String uuid;

    EventMessage(JSONObject payload) {
        // Without a given id, the message gets a random version-4 UUID string.
        this(payload, UUID.randomUUID().toString());
    }

    EventMessage(JSONObject payload, String messageId) {
        this.json = payload;
        this.uuid = messageId;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decrypt(boolean reverse, int shiftShiftValue, String encryptedStr, int key2, int key1) {
        char[] encryptedCharArray = encryptedStr != null ? encryptedStr.toCharArray() : null;
        synchronized (CharCipherState.lock) {
            char[] temp = new char[key2];
            CharCipherState.index = 0;
            while (CharCipherState.index < key2) {
                CharCipherState.current = encryptedCharArray[CharCipherState.index];
                // Each char is shifted by key1 minus the static key. For example, with key1 234
                // and key 125, a char of value 97 becomes 97 + 234 - 125 = 206.
                temp[CharCipherState.index] = (char) (CharCipherState.current + key1);
                temp[CharCipherState.index] = (char) (temp[CharCipherState.index] - key);
                CharCipherState.index++;
            }

            if (shiftShiftValue > 0) {
                CharCipherState.shift = shiftShiftValue;
                char[] temp2 = new char[key2];
                System.arraycopy(temp, 0, temp2, 0, temp.length);
                // This rotates left by shift, moving the first shift chars to the end. For
                // example, "abcde" with shift 2 becomes "cdeab". The shift must not exceed the
                // length.
                System.arraycopy(temp2, 0, temp, temp.length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(temp2, CharCipherState.shift, temp, 0, temp.length - CharCipherState.shift);
            }

            if (reverse) {
                char[] reversedTemp = new char[key2];
                CharCipherState.index = 0;
                while (CharCipherState.index < key2) {
                    // Builds the reversed copy, so "cdeab" becomes "baedc".
                    reversedTemp[CharCipherState.index] = temp[temp.length - CharCipherState.index - 1];
                    CharCipherState.index++;
                }
                temp = reversedTemp;
            }
            return new String(temp);
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        int shiftShiftValue = 2 - ((byte) KeyEvent.getModifierMetaStateMask());
        long cpuTime = android.os.Process.getElapsedCpuTime();
        result.put(decrypt(true, shiftShiftValue, "", 9 - (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)), View.resolveSize(0, 0) + 229).intern(), this.json);
        Float fraction = TypedValue.complexToFraction(0, 0, 0);
        result.put(decrypt(true, 2 - (fraction > 0f ? 1 : (fraction == 0f ? 0 : -1)), "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4, Gravity.getAbsoluteGravity(0, 0) + 234).intern(), this.uuid);
        // toJson steps opCounter from opIndex but checks no parity, so it never throws on counter
        // state.
        opCounter = (opIndex + 5) % 128;
        return result;
    }

    public final JSONObject getJson() {
        opCounter = (opIndex + 117) % 128;
        JSONObject result = this.json;
        opIndex = (opCounter + 69) % 128;
        // An even opIndex returns the payload, and an odd one throws after both counters are
        // updated. From the start state (opIndex 0), opCounter becomes 117 and opIndex (117 + 69)
        // % 128 = 58, which is even, so the payload is returned.
        if (!((opIndex % 2 != 0))) {
            return result;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable th) {
            throw th;
        }
    }

    public final String getUuid() {
        String result = uuid;
        opIndex = (opCounter + 7) % 128;
        if (opIndex % 2 != 0) {
            result = uuid;
            try {
                // An odd first step throws NullPointerException here, reading the length of a null
                // array.
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        opIndex = ((opCounter + 71) % 128);
        // From the start state (opCounter 1), both steps give even values, 8 and then 72, so the
        // id is returned.
        if (opIndex % 2 == 0) {
            return result;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable th) {
            throw th;
        }
    }
}
