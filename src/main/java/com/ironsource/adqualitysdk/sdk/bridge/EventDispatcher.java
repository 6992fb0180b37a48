/*
 * Queues storage work for event messages onto the AsyncStorage handler. sendEvent stores a
 * message's JSON under the dispatcher's prefix plus the message uuid. reportEvent removes that
 * same key. loadData and loadEvents hand their callbacks to LoadDataTask and LoadEventsTask on the
 * same handler. The stored count limit, the prefix and the transport are shared by every posted
 * task. Callbacks after storing go back through TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {
    static int opCounter = 1;
    static int opIndex = 0;
    /**
     * Seed for every call to the string decoder below, so changing it changes every decoded
     * string.
     */
    private static long decryptKey = 2594119175130361386L;
    /**
     * Although named as a timeout, it is used only in sendEvent, as the upper bound on the stored
     * count, and is always 10000.
     */
    private final int timeout;
    final AsyncStorage transport;
    /**
     * Put in front of every storage key by withPrefix, so dispatchers with different prefixes
     * never share keys.
     */
    private final String prefix;
    /**
     * Placed between two decoded pieces in buildId to form the log tag.
     */
    private final String name;

    public EventDispatcher(String prefix, String name, AsyncStorage asyncStorage) {
        this(prefix, name, asyncStorage, (byte) 0);
    }

    private EventDispatcher(String prefix, String name, AsyncStorage asyncStorage, byte unused) {
        this.prefix = prefix;
        this.timeout = 10000;
        this.name = name;
        this.transport = asyncStorage;
    }

    /**
     * sendEvent and reportEvent both derive the key here, so a stored event can be found for
     * removal only while both use this same prefix plus uuid.
     */
    private String buildMessageKey(EventMessage message) {
        int x = opCounter + 3;
        opIndex = x % 128;
        boolean isAlt = x % 2 != 0;
        String output = withPrefix(message.getUuid());
        if (!isAlt) {
            return output;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * For example, with prefix "p_" and id "42" the result is "p_42".
     */
    String withPrefix(String id) {
        StringBuilder result = new StringBuilder();
        result.append(this.prefix).append(id);
        opIndex = (opCounter + 21) % 128;
        return result.toString();
    }

    // Decodes an obfuscated string; the first four decoded chars only seed the XOR.
    private static String decrypt(String encryptedStr, int key) {
        char[] encryptedCharArray = encryptedStr != null ? encryptedStr.toCharArray() : null;
        // StringCipher.index and offset are shared static fields, so the lock stops two threads
        // from corrupting each other's loop.
        synchronized (StringCipher.lock) {
            char[] decodedChars = StringCipher.decodeChars(decryptKey, encryptedCharArray, key);
            StringCipher.index = 4;
            // Each char from position 4 on is XORed with one of the first four chars, chosen by
            // index % 4, and with offset times the seed, cut to a char. At index 5, for example,
            // it uses char 1 and offset 1.
            while (StringCipher.index < decodedChars.length) {
                StringCipher.offset = (StringCipher.index - 4);
                decodedChars[StringCipher.index] = (char) (decodedChars[StringCipher.index % 4] ^ decodedChars[StringCipher.index] ^ (StringCipher.offset * decryptKey));
                StringCipher.index++;
            }
            // The four seed chars are dropped, so the result is four chars shorter than the
            // decoded array.
            return new String(decodedChars, 4, decodedChars.length - 4);
        }
    }


    /**
     * Wraps the JSON in an EventMessage, so callers can build a payload without reaching the
     * constructor.
     */
    public static EventMessage createPayload(JSONObject json) {
        EventMessage message = new EventMessage(json);
        opCounter = (opIndex + 3) % 128;
        return message;
    }

    /**
     * The tag is built anew on each call. It is used as the first argument of each log call in
     * sendEvent.
     */
    final String buildId()  {
        StringBuilder builder = new StringBuilder();
        builder.append(decrypt("", ViewConfiguration.getTapTimeout() >> 16).intern()).
                append(this.name).
                append(decrypt("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern());
        opCounter = (opIndex + 9) % 128;
        return builder.toString();
    }

    /**
     * All storage work runs later on the handler, not on the caller's thread. The callback, if
     * given, is posted through TaskRunner only once that work has passed or skipped the storing
     * step.
     */
    public final void sendEvent(EventMessage payload, Task callback) {
        EventDispatcher dispatcher = this;
        AsyncStorage.getHandler().post(new Task() {
            private static int index = 1;
            // Despite its name, this value is subtracted from every char, not XORed.
            private static int xorKey = 133;
            private static int count;

            // Shifts each char, then optionally rotates and reverses the result.
            private static String decrypt(boolean reverse, int shiftShiftValue, String encryptedStr, int key2, int key1) {
                char[] encryptedCharArray = encryptedStr != null ? encryptedStr.toCharArray() : null;
                // CharCipherState keeps the loop index, the current char and the shift as shared
                // static fields, so the lock keeps concurrent decodes apart.
                synchronized (com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.lock) {
                    // Only the first key2 input chars are read. Each one becomes char + key1 -
                    // 133, so a char of 97 with key1 175 gives 139.
                    char[] temp = new char[key2];
                    com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index = 0;
                    while (com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index < key2) {
                        com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.current = encryptedCharArray[com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index];
                        temp[com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index] = (char) (com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.current + key1);
                        temp[com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index] = (char) (temp[com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index] - xorKey);
                        com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index++;
                    }

                    // This rotates left by shift, which must not exceed key2, or arraycopy throws.
                    // With "abcde" and shift 2, positions 3 and 4 get "ab" and positions 0 to 2
                    // get "cde", which gives "cdeab".
                    if (shiftShiftValue > 0) {
                        com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.shift = shiftShiftValue;
                        char[] temp2 = new char[key2];
                        System.arraycopy(temp, 0, temp2, 0, temp.length);
                        System.arraycopy(temp2, 0, temp, temp.length - com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.shift, com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.shift);
                        System.arraycopy(temp2, com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.shift, temp, 0, temp.length - com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.shift);
                    }

                    // Reversal comes after the rotation, so "cdeab" becomes "baedc".
                    if (reverse) {
                        char[] reversedTemp = new char[key2];
                        com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index = 0;
                        while (com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index < key2) {
                            reversedTemp[com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index] = temp[temp.length - com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index - 1];
                            com.ironsource.adqualitysdk.sdk.bridge.CharCipherState.index++;
                        }
                        temp = reversedTemp;
                    }
                    return new String(temp);
                }
            }

            @Override
            public final void run() {
                index = (count + 77) % 128;
                AsyncStorage storage = dispatcher.transport;
                float maxVolume = AudioTrack.getMaxVolume();
                // The shift is the sign of the maximum volume: 1, 0 or -1. Only 1 leads to a
                // rotation in decrypt.
                int shift = maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1);
                int lengthOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                // Only store the event while the stored count is within the limit.
                if (storage.getCount(dispatcher.withPrefix(decrypt(false, shift, "", lengthOffset + 1, 175 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) <= dispatcher.timeout) {
                    count = (index + 67) % 128;
                    // This key is the one reportEvent later removes.
                    String messageKey = dispatcher.buildMessageKey(payload);
                    // An empty key cannot address the entry, so an error is logged instead of
                    // storing.
                    if (TextUtils.isEmpty(messageKey)) {
                        Logger.logErrorMessage(dispatcher.buildId(),
                                decrypt(false, 6 - MotionEvent.axisFromString(""), "", 12 - Color.argb(0, 0, 0, 0), TextUtils.lastIndexOf("", '0', 0) + 233).intern(),
                                decrypt(true, Color.red(0) + 6, "", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 45, TextUtils.lastIndexOf("", '0', 0) + 223).intern(),
                                true);
                        int next = count + 27;
                        index = next % 128;
                        if (next % 2 != 0) {
                            return;
                        }
                        try {
                            throw new ArithmeticException("");
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    String jsonStr;
                    // If serialization fails, the event is dropped and the callback is not posted,
                    // because the method returns first.
                    try {
                        jsonStr = payload.toJson().toString();
                    } catch (JSONException e) {
                        return;
                    }

                    String logTag = dispatcher.buildId();
                    String logTitle = decrypt(false, TextUtils.getOffsetAfter("", 0) + 7, "", 12 - (ViewConfiguration.getScrollBarSize() >> 8), 232 - Drawable.resolveOpacity(0, 0)).intern();
                    String logDescription = decrypt(false, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5, "", View.combineMeasuredStates(0, 0) + 15, 226 - Color.alpha(0)).intern();
                    // The full JSON is logged before it is stored.
                    Logger.logInternal(logTag, logTitle, logDescription, jsonStr, true);
                    // This stores the JSON under prefix plus uuid. A second send of the same uuid
                    // writes to the same key.
                    dispatcher.transport.putValue(messageKey, jsonStr);
                }
                // The callback runs both when the event was stored and when the count limit
                // skipped the store.
                if (callback != null) {
                    TaskRunner.post(callback);
                }
            }
        });
        opCounter = (opIndex + 85) % 128;
    }

    /**
     * The callback is kept by LoadDataTask, which ProgressTask reads as outer.callback to report
     * progress.
     */
    public final void loadData(ProgressCallback callback) {
        AsyncStorage.getHandler().post(new LoadDataTask(this, callback));
        int next = opCounter + 7;
        opIndex = next % 128;
        if (next % 2 != 0) {
            try {
                throw new ArithmeticException("");
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * count and the callback go to LoadEventsTask. Its callback field is what ListEventsTask and
     * EmptyEventsTask call.
     */
    public final void loadEvents(int count, EventsCallback callback) {
        AsyncStorage.getHandler().post(new LoadEventsTask(this, count, callback));
        int next = opIndex + 25;
        opCounter = next % 128;
        if (next % 2 == 0) {
            try {
                throw new NullPointerException();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The removal is queued on the same handler that sendEvent uses, with the key built by the
     * same method.
     */
    public final void reportEvent(EventMessage payload) {
        EventDispatcher dispatcher = this;
        AsyncStorage.getHandler().post(new Task() {

            @Override
            public final void run() {
                dispatcher.transport.remove(dispatcher.buildMessageKey(payload));
            }
        });
        opCounter = (opIndex + 89) % 128;
    }

    /**
     * Reached through ProgressTask, with one value per task.
     */
    public interface ProgressCallback {
        void onProgress(int progress);
    }

    /**
     * Receives either a list supplied by ListEventsTask or a new empty list from EmptyEventsTask.
     */
    public interface EventsCallback {
        void onEvents(List<EventMessage> events);
    }
}
