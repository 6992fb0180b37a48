/*
 * Holds one event's fields (target URL, session value, session id, label, tag list) plus a
 * separate JSON object of parameters, and exposes them to callers through invoke, which maps an
 * incoming method name to one getter, setter or builder. invoke first picks a case by the name's
 * hash and then checks the name against a string produced by decryptString or decodeString, so
 * those two helpers run on every dispatch. buildJson reads the plain fields and the parameter
 * object together to produce the outgoing JSON. Both helpers keep their working state in static
 * holders and lock on them, so concurrent dispatches from different threads take turns inside
 * them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload extends ArgumentReader implements Callable {

    /**
     * Kept apart from the plain fields: the put and read methods touch only this object, and
     * buildJson embeds it whole as one string entry rather than as a nested object.
     */
    private final JSONObject params;

    /**
     * Insertion-ordered; addTag keeps it free of empty and duplicate entries.
     */
    private final List<String> tags = new ArrayList<>();

    /**
     * Emitted by buildJson only when session is also non-null.
     */
    private String targetUrl;

    private SdkValue session;

    private String sessionId;

    private String label;

    public EventPayload() {
        this.params = new JSONObject();
    }

    /**
     * JSONObject.putOpt does nothing for a null value, so an unset sessionId or label leaves its
     * key out. For example, with targetUrl set, session null and label set, the result holds only
     * the label key. Tags are written as a JSONArray only when at least one exists. Params are
     * written as their toString text, and only when they have at least one key. If a JSONException
     * occurs, the keys written so far are returned.
     */
    private JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both must be set or neither key is written, so these two keys always appear
            // together.
            if (!(this.targetUrl == null) && !(this.session == null)) {
                jsonObject.putOpt(EventKeys.TARGET_URL, this.targetUrl);
                jsonObject.putOpt(EventKeys.SESSION, this.session.getValue());
            }
            jsonObject.putOpt(EventKeys.SESSION_ID, this.sessionId);
            jsonObject.putOpt(EventKeys.LABEL, this.label);
            if (this.tags.size() > 0) {
                jsonObject.putOpt(EventKeys.TAGS, new JSONArray(this.tags));
            }
            if (this.params.length() > 0) {
                jsonObject.putOpt(EventKeys.PARAMS, this.params.toString());
            }
        } catch (JSONException e) {
            return jsonObject;
        }
        return jsonObject;
    }

    /**
     * Returns a boxed Boolean so invoke can return it directly. Neither session nor params is
     * checked: an instance with only params filled in reports false.
     */
    private Object hasContent() {
        if (TextUtils.isEmpty(this.targetUrl) && TextUtils.isEmpty(this.sessionId) && TextUtils.isEmpty(this.label) &&
                this.tags.size() <= 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }

    /**
     * Returns the live object, so a caller that changes it changes what buildJson later emits.
     */
    private JSONObject getParams() {
        return this.params;
    }

    /**
     * Reads the label key inside params, not the label field; optString yields an empty string
     * when the key is absent.
     */
    private Object readLabel() {
        return this.params.optString(EventKeys.LABEL);
    }

    /**
     * On Android's JSONObject, putting a null value removes the key instead of storing null. The
     * JSONException is swallowed, so a failed write leaves params unchanged.
     */
    private void putLabel(String value) {
        try {
            this.params.put(EventKeys.LABEL, value);
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Reads from params, independent of the targetUrl field that setTargetUrl writes.
     */
    private String readTargetUrl() {
        return this.params.optString(EventKeys.TARGET_URL);
    }

    private void putTargetUrl(String url) {
        try {
            this.params.put(EventKeys.TARGET_URL, url);
        } catch (JSONException e) {
            return;
        }
    }

    private void putSessionId(String id) {
        try {
            this.params.put(EventKeys.SESSION_ID, id);
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Reads the TAGS key inside params as a single string; it has no link to the tags list.
     */
    private String readCategory() {
        return this.params.optString(EventKeys.TAGS);
    }

    /**
     * Stores one string under the TAGS key of params; the tags list and buildJson's TAGS entry are
     * untouched.
     */
    private void putCategory(String category) {
        try {
            this.params.put(EventKeys.TAGS, category);
        } catch (JSONException e) {
            return;
        }
    }

    private String readSessionId() {
        return this.params.optString(EventKeys.SESSION_ID);
    }

    /**
     * Returns the live list, so additions through it skip addTag's empty and duplicate filtering.
     */
    private List<String> getTags() {
        return this.tags;
    }

    /**
     * TextUtils.isEmpty also covers null. The contains check is linear, so each add costs one scan
     * of the current list.
     */
    private void addTag(String tag) {
        if (TextUtils.isEmpty(tag) || this.tags.contains(tag))
            return;
        this.tags.add(tag);
    }

    /**
     * Each element goes through addTag, so ["a", "", "a", "b"] leaves the list as ["a", "b"]. A
     * null list throws NullPointerException in the for-each.
     */
    private void addTags(List<String> newTags) {
        for (String tag : newTags)
            addTag(tag);
    }

    private SdkValue getSession() {
        return this.session;
    }

    private void setSession(SdkValue value) {
        this.session = value;
    }

    private String getSessionId() {
        return this.sessionId;
    }

    private void setSessionId(String id) {
        this.sessionId = id;
    }

    private String getTargetUrlField() {
        return this.targetUrl;
    }

    private void setTargetUrl(String url) {
        this.targetUrl = url;
    }

    private String getLabelText() {
        return this.label;
    }

    private void setLabelText(String text) {
        this.label = text;
    }

    /**
     * Setters fall through to return null, so only the getter-style cases return a value. Indexes
     * pair up as follows: 0–1 the targetUrl field, 2–3 session, 4–5 sessionId, 6–7 label, 8–10 the
     * tag list, 11–18 keys inside params, 19 params itself, 20 hasContent and 21 buildJson.
     */
    @Override
    public final Object invoke(String name, List<Object> args, CallContext context) {
        // Stays -1 when the hash matches no case or the equals check fails, so the second switch
        // hits default and the call returns null.
        byte b = -1;
        // Resolve the method name by its hash, then confirm against the decoded name.
        switch (name.hashCode()) {
            case -2118395364: {
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeString(419089768 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (byte)(ViewConfiguration.getLongPressTimeout() >> 16),
                        -677155214 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (short)(-1 - TextUtils.lastIndexOf("", '0', 0)),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 76).intern()))
                    b = 0;
                break;
            }
            case -1836320845:
                if (name.equals(decryptString("", TextUtils.indexOf("", '0', 0) + 13).intern()))
                    b = 9;
                break;
            case -1700761801:
                if (name.equals(decryptString("", 9 - (byte) KeyEvent.getModifierMetaStateMask()).intern()))
                    b = 4;
                break;
            case -1409157227:
                if (name.equals(decodeString(TextUtils.getCapsMode("", 0, 0) + 419089768,
                        (byte)(ViewConfiguration.getDoubleTapTimeout() >> 16),
                        -677155176 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (short)(48 - AndroidCharacter.getMirror('0')),
                        TextUtils.indexOf("", '0') - 77).intern()))
                    b = 8;
                break;
            case -1296571754: {
                float minVolume = AudioTrack.getMinVolume();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(419089780 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (byte)(-1 - TextUtils.lastIndexOf("", '0', 0)),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) - 677155129,
                        (short)(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        -75 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern()))
                    b = 16;
                break;
            }
            case -1247838300:
                if (name.equals(decodeString(419089768 - KeyEvent.getDeadChar(0, 0),
                        (byte) Color.argb(0, 0, 0, 0),
                        KeyEvent.normalizeMetaState(0) - 677155096,
                        (short)(ViewConfiguration.getLongPressTimeout() >> 16),
                        (ViewConfiguration.getTouchSlop() >> 8) - 68).intern()))
                    b = 19;
                break;
            case -1207642840:
                if (name.equals(decodeString(TextUtils.getOffsetAfter("", 0) + 419089780,
                        (byte)(ViewConfiguration.getKeyRepeatDelay() >> 16),
                        -677155152 - AndroidCharacter.getMirror('0'),
                        (short)(TextUtils.indexOf("", '0', 0) + 1),
                        ExpandableListView.getPackedPositionGroup(0L) - 76).intern()))
                    b = 1;
                break;
            case -1091371232:
                if (name.equals(decryptString("", 13 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()))
                    b = 10;
                break;
            case -869156349:
                if (name.equals(decryptString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6).intern()))
                    b = 21;
                break;
            case -772930430: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (name.equals(decryptString("",
                        19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern()))
                    b = 3;
                break;
            }
            case -407028174:
                if (name.equals(decryptString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16).intern()))
                    b = 13;
                break;
            case -356418934: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decryptString("",
                        16 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern()))
                    b = 15;
                break;
            }
            case -140869031:
                if (name.equals(decodeString(419089768 - (android.os.Process.myPid() >> 22),
                        (byte)(-1 - MotionEvent.axisFromString("")),
                        -677155113 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (short) Color.red(0),
                        (byte) KeyEvent.getModifierMetaStateMask() - 72).intern()))
                    b = 17;
                break;
            case 205499235:
                if (name.equals(decryptString("", 21 - KeyEvent.normalizeMetaState(0)).intern()))
                    b = 12;
                break;
            case 236043435:
                if (name.equals(decryptString("", 10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern()))
                    b = 5;
                break;
            case 770797430:
                if (name.equals(decryptString("", 19 - TextUtils.getCapsMode("", 0, 0)).intern()))
                    b = 2;
                break;
            case 779164621:
                if (name.equals(decryptString("", 18 - (ViewConfiguration.getEdgeSlop() >> 16)).intern()))
                    b = 18;
                break;
            case 1308044955: {
                float minVolume = AudioTrack.getMinVolume();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(419089780 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (byte)(android.os.Process.myTid() >> 22),
                        -677155186 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (short)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        -81 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern()))
                    b = 7;
                break;
            }
            case 1396624783: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decryptString("",
                        12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern()))
                    b = 6;
                break;
            }
            case 1924460979:
                if (name.equals(decryptString("", 17 - TextUtils.getTrimmedLength("")).intern()))
                    b = 20;
                break;
            case 1964255575:
                if (name.equals(decodeString(419089768 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (byte)(android.os.Process.myPid() >> 22),
                        KeyEvent.keyCodeFromString("") - 677155164,
                        (short)(-1 - android.os.Process.getGidForName("")),
                        Color.blue(0) - 70).intern()))
                    b = 11;
                break;
            case 2056496294: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeString(Gravity.getAbsoluteGravity(0, 0) + 419089780,
                        (byte) View.MeasureSpec.getMode(0),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 677155145,
                        (short) ExpandableListView.getPackedPositionType(0L),
                        KeyEvent.keyCodeFromString("") - 75).intern()))
                    b = 14;
                break;
            }
            default:
                break;
        }
        // Every setter case reads only the first argument through getArg with the type its field
        // needs; any extra arguments are ignored.
        switch (b) {
            case 0:
                return getTargetUrlField();
            case 1:
                setTargetUrl(
                        getArg(args, 0, String.class));
                break;
            case 2:
                // Guards a null session so this getter returns null instead of throwing.
                return (getSession() != null) ? getSession().getValue() : null;
            case 3:
                // The argument is read as an Integer and converted through SdkValue.fromValue
                // before storing, so the field never holds the raw number.
                setSession(SdkValue.fromValue(getArg(args, 0, Integer.class).intValue()));
                break;
            case 4:
                return getSessionId();
            case 5:
                setSessionId(
                        getArg(args, 0, String.class));
                break;
            case 6:
                return getLabelText();
            case 7:
                setLabelText(
                        getArg(args, 0, String.class));
                break;
            case 8:
                // Hands out the same list object the instance keeps, not a snapshot.
                return getTags();
            case 9:
                addTag(
                        getArg(args, 0, String.class));
                break;
            case 10:
                addTags(
                        getArg(args, 0, List.class));
                break;
            case 11:
                return readTargetUrl();
            case 12:
                putTargetUrl(
                        getArg(args, 0, String.class));
                break;
            case 13:
                return readSessionId();
            case 14:
                putSessionId(
                        getArg(args, 0, String.class));
                break;
            case 15:
                return readLabel();
            case 16:
                putLabel(
                        getArg(args, 0, String.class));
                break;
            case 17:
                return readCategory();
            case 18:
                putCategory(
                        getArg(args, 0, String.class));
                break;
            case 19:
                return getParams();
            case 20:
                return hasContent();
            case 21:
                return buildJson();
            default:
                break;
        }
        // Reached by every setter case and by any unmatched name.
        return null;
    }

    /**
     * decodeString reads this table whenever it is non-null, ahead of shortKeys.
     */
    private static byte[] byteKeys = new byte[0];

    private static short[] shortKeys = null;

    /**
     * Added to seed2 in decodeString to turn it into a table index.
     */
    private static int decodeOffset = 677155214;

    /**
     * Added to decodeString's length argument. With this value of 91, a length argument of -88
     * yields 3 characters.
     */
    private static int decodeSalt = 91;

    /**
     * Added to seed1 to form the first character that decodeString emits.
     */
    private static int decodeBase = -419089665;

    /**
     * keyA through keyD are the four key words that decryptString mixes into every round.
     */
    private static char keyA = '\uf762';

    private static char keyB = '\ubbff';

    private static char keyC = '☮';

    private static char keyD = '㩥';

    // Decrypts two chars at a time with a 16-round TEA-style cipher.
    private static String decryptString(String plain, int seed) {
        // Input is consumed two chars per block, and the shared block index lives in
        // CharDecodeState, guarded by its lock.
        char[] plaintextArray = plain != null ? plain.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] result = new char[plaintextArray.length];
            CharDecodeState.index = 0;
            char[] blockBuf = new char[2];
            while (CharDecodeState.index < plaintextArray.length) {
                blockBuf[0] = plaintextArray[CharDecodeState.index];
                blockBuf[1] = plaintextArray[CharDecodeState.index + 1];
                // Each block restarts from the same sum, which drops by a fixed step after each of
                // the 16 rounds.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // Addition binds tighter than ^, so each term is ((x<<4)+key) ^ (x+sum) ^
                    // ((x>>>5)+key). The compound -= narrows the result back to char, so
                    // arithmetic wraps modulo 65536.
                    blockBuf[1] -= (blockBuf[0] << 4) + keyA ^ blockBuf[0] + sum ^ (blockBuf[0] >>> 5 ) + keyC;
                    // Uses the second half just updated, so the order of these two lines matters.
                    blockBuf[0] -= (blockBuf[1] << 4) + keyD ^ blockBuf[1] + sum ^ (blockBuf[1] >>> 5 ) + keyB;
                    sum -= 40503;
                }
                result[CharDecodeState.index] = blockBuf[0];
                result[CharDecodeState.index + 1] = blockBuf[1];
                CharDecodeState.index += 2;
            }
            // Only the first seed characters of the decoded buffer are returned.
            plain = new String(result, 0, seed);
            return plain;
        }
    }

    // Builds a string by walking the key table backwards, each char derived from the previous one.
    private static String decodeString(int seed1, byte key, int seed2, short offset, int length) {

        // All decoding state lives in static fields of DecodeState3, so this lock keeps concurrent
        // calls from corrupting each other's position and previous character.
        synchronized (DecodeState3.lock) {
            StringBuilder builder = new StringBuilder();
            int tempLen = length + decodeSalt;
            boolean byteBased = false;
            // A combined length of exactly -1 means the real length is stored in the table itself.
            if (tempLen == -1) {
                byteBased = true;
            }
            if (byteBased) {
                if (byteKeys != null) {
                    // The stored length sits at index decodeOffset + seed2. It is salted again and
                    // narrowed to the table's element type, so a large sum can wrap negative.
                    tempLen =  (byte)(byteKeys[decodeOffset + seed2] + decodeSalt);
                } else {
                    tempLen =  (short)(shortKeys[decodeOffset + seed2] + decodeSalt);
                }
            }
            // A zero or negative length produces an empty string without touching the table.
            if (tempLen > 0) {
                // The table is read backwards. Without a stored length, reads run from
                // decodeOffset+seed2+tempLen-2 down to decodeOffset+seed2, giving tempLen-1
                // entries. With a stored length, the extra +1 shifts the window so the length
                // entry itself is skipped.
                DecodeState3.position = seed2 + tempLen - 2 + decodeOffset + ((byteBased) ? 1 : 0);
                DecodeState3.key = key;
                // The first character comes only from seed1 plus decodeBase, narrowed to char; no
                // table entry is used.
                DecodeState3.current = (char)(seed1 + decodeBase);
                builder.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                // Each later character is the previous one plus ((entry + offset), narrowed, XOR
                // key), so changing one entry shifts every character after it.
                for (DecodeState3.counter = 1; DecodeState3.counter < tempLen; DecodeState3.counter++) {
                    if (byteKeys != null) {
                        byte keyByte;
                        try {
                            keyByte = byteKeys[DecodeState3.position--];
                        } catch (Throwable e) {
                            // An index outside the table, or a null table, surfaces to callers as
                            // IllegalMonitorStateException rather than the original exception.
                            throw new IllegalMonitorStateException();
                        }
                        DecodeState3.current = ( char)(DecodeState3.previous + (( byte)(keyByte + offset) ^ DecodeState3.key));
                    } else {
                        short s;
                        try {
                            s = shortKeys[DecodeState3.position--];
                        } catch (Throwable e) {
                            throw new IllegalMonitorStateException();
                        }
                        // Same step as the byte branch, with the entry and offset narrowed to
                        // short instead of byte.
                        DecodeState3.current = ( char)(DecodeState3.previous + ((short)(s + offset) ^ DecodeState3.key));
                    }
                    builder.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                }
            }

            // Built while holding the lock, so the returned string reflects only this call's
            // reads.
            return builder.toString();
        }
    }
}
