/*
 * Holds one message's state and exposes it through a single named-command entry point, invoke,
 * which a bridge caller drives with a command name and a positional argument list. The state has
 * five ordered sets of distinct string keys, two SdkValue slots and a JSONObject payload that
 * stores label, title and key strings. invoke matches the name by hash code, then confirms it by
 * equals against text built by the two static decoders at the end. It then runs the chosen
 * handler, returning the value for reads and null for writes or for unknown names. toJson flattens
 * the current state into a new object. Both decoders keep their working state in static fields
 * behind their own locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

/**
 * ArgumentReader supplies getArg, which invoke uses to pull each typed argument by position; the
 * lists, value slots and payload belong to each instance, while the decoder fields below are
 * shared by all instances.
 */
public class BridgeMessage extends ArgumentReader implements Callable {
    /**
     * Five insertion-ordered key lists; every append goes through addIfAbsent, so each list holds
     * distinct, non-empty strings. The fields are final and the getters hand out these same list
     * objects, so a caller holding one sees later additions.
     */
    private final List<String> keysA = new ArrayList<>();
    private final List<String> keysB = new ArrayList<>();
    private final List<String> keysC = new ArrayList<>();
    private final List<String> keysD = new ArrayList<>();
    private final List<String> keysE = new ArrayList<>();
    /**
     * Stays null until a setter receives a non-null SdkValue; the setters ignore null, so once set
     * a slot can be replaced but never cleared, and the getters in invoke and toJson treat null as
     * absent.
     */
    private SdkValue primaryValue;
    private SdkValue secondaryValue;
    /**
     * Starts as an empty object and receives the title, label and primary-key strings under
     * EventKeys names; setPayload swaps in a whole new object, dropping every string written
     * before.
     */
    private JSONObject payload = new JSONObject();

    /**
     * Dispatches in two stages: the hash switch picks a candidate and an equals check confirms it
     * by setting index, then the second switch runs that handler. A name that matches no case, or
     * shares a hash without matching the text, leaves index at -1 and yields null.
     */
    @Override
    public final Object invoke(String name, List<Object> args, CallContext ctx) {
        // The hash only narrows the choice; String.hashCode can collide, so every case still
        // compares the full name before choosing an index.
        int hashCode = name.hashCode();
        // Maps the requested command name to a handler index
        int index = -1;
        // Each case builds its comparison text at call time with one of the two decoders, feeding
        // it arguments computed from platform calls plus constants; the name must equal that
        // result exactly for the index to be set.
        switch (hashCode) {
            case -1836320845:
                if (name.equals(decodeCharText("",
                        -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    index = 7;
                }
                break;
            // Cases that declare locals sit in braces so names such as firstChar and key stay
            // scoped to one case and can be declared again in later cases.
            case -1833890347: {
                int firstChar = (ViewConfiguration.getJumpTapTimeout() >> 16) + 239828059;
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeShortText(firstChar,
                        (byte) (-123 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        777199532 - Gravity.getAbsoluteGravity(0, 0), (short) (-86 - Color.alpha(0)),
                        -40 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    index = 9;
                }
                break;
            }
            case -1803337567:
                if (name.equals(decodeShortText(View.MeasureSpec.getSize(0) + 239828077,
                        (byte) (81 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        777199677 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 114),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) - 32).intern())) {
                    index = 27;
                }
                break;
            case -1712168770: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(decodeCharText("",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern())) {
                    index = 14;
                }
                break;
            }
            case -1409157227:
                if (name.equals(decodeCharText("",
                        TextUtils.indexOf("", "", 0)).intern())) {
                    index = 0;
                }
                break;
            case -1362450249: {
                int firstChar = (byte) KeyEvent.getModifierMetaStateMask() + 239828067;
                byte key = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 105);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (name.equals(decodeShortText(firstChar, key,
                        777199715 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (short) (-22 - AndroidCharacter.getMirror('0')),
                        -36 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    index = 33;
                }
                break;
            }
            case -1273813711:
                if (name.equals(decodeCharText("",
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    index = 23;
                }
                break;
            case -1249364341:
                if (name.equals(decodeCharText("",
                        KeyEvent.getMaxKeyCode() >> 16).intern())) {
                    index = 31;
                }
                break;
            case -1245993915: {
                int firstChar = TextUtils.lastIndexOf("", '0', 0) + 239828066;
                float length = PointF.length(0.0F, 0.0F);
                if (name.equals(decodeShortText(firstChar, (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 38),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 777199630,
                        (short) (80 - (KeyEvent.getMaxKeyCode() >> 16)), TextUtils.getOffsetAfter("", 0) - 34)
                        .intern())) {
                    index = 22;
                }
                break;
            }
            case -1190960472: {
                int firstChar = android.os.Process.getGidForName("") + 239828066;
                byte key = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 64);
                int start = TextUtils.indexOf("", "", 0, 0) + 777199695;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(decodeShortText(firstChar, key, start,
                        (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 63),
                        -30 - Color.green(0)).intern())) {
                    index = 29;
                }
                break;
            }
            case -1099149698:
                if (name.equals(decodeShortText(239828065 - (KeyEvent.getMaxKeyCode() >> 16),
                        (byte) (TextUtils.indexOf("", '0', 0) - 71),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 777199511,
                        (short) (KeyEvent.keyCodeFromString("") + 108),
                        -29 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    index = 6;
                }
                break;
            case -1091371232:
                if (name.equals(decodeCharText("",
                        android.os.Process.getGidForName("") + 1).intern())) {
                    index = 8;
                }
                break;
            case -1016025794: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int firstChar = 239828060 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                byte key = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 70);
                int start = 760422326 - Color.rgb(0, 0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeShortText(firstChar, key, start,
                        (short) (95 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 39).intern())) {
                    index = 10;
                }
                break;
            }
            case -924327250: {
                int firstChar = AndroidCharacter.getMirror('0') + 239828011;
                byte key = (byte) (Color.argb(0, 0, 0, 0) - 94);
                int start = 777199565 - KeyEvent.normalizeMetaState(0);
                short delta = (short) (64 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeShortText(firstChar, key, start, delta,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 36).intern())) {
                    index = 12;
                }
                break;
            }
            case -905814529:
                if (name.equals(decodeCharText("",
                        TextUtils.lastIndexOf("", '0', 0) + 1).intern())) {
                    index = 32;
                }
                break;
            case -890333697: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (name.equals(decodeCharText("",
                        1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                    index = 5;
                }
                break;
            }
            case -887729623: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(decodeCharText("",
                        1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    index = 1;
                }
                break;
            }
            case -869156349:
                if (name.equals(decodeCharText("",
                        -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    index = 34;
                }
                break;
            case -747967915:
                if (name.equals(decodeCharText("",
                        ViewConfiguration.getTouchSlop() >> 8).intern())) {
                    index = 13;
                }
                break;
            case -333660891:
                if (name.equals(decodeShortText(View.resolveSize(0, 0) + 239828065,
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 119),
                        777199646 - View.resolveSize(0, 0), (short) (-90 - TextUtils.indexOf("", '0', 0, 0)),
                        -16777250 - Color.rgb(0, 0, 0)).intern())) {
                    index = 24;
                }
                break;
            case -259609707:
                if (name.equals(decodeCharText("",
                        View.getDefaultSize(0, 0)).intern())) {
                    index = 28;
                }
                break;
            case -140869031: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int firstChar = 239828065 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                byte key = (byte) (MotionEvent.axisFromString("") - 111);
                int start = 777199613 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                short delta = (short) (-13 - ExpandableListView.getPackedPositionType(0L));
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeShortText(firstChar, key, start, delta,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 34).intern())) {
                    index = 20;
                }
                break;
            }
            case 20418827: {
                int firstChar = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 239828077;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeShortText(firstChar,
                        (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 98),
                        View.MeasureSpec.getSize(0) + 777199599,
                        (short) ((ViewConfiguration.getPressedStateDuration() >> 16) + 116),
                        -36 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    index = 17;
                }
                break;
            }
            case 108267695:
                if (name.equals(decodeCharText("",
                        View.MeasureSpec.getMode(0)).intern())) {
                    index = 25;
                }
                break;
            case 177098421: {
                long uptimeMillis = SystemClock.uptimeMillis();
                float length = PointF.length(0.0F, 0.0F);
                int firstChar = 239828060 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                byte key = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 125);
                int start = 777199578 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long uptimeMillisAgain = SystemClock.uptimeMillis();
                if (name.equals(decodeShortText(firstChar, key, start,
                        (short) (-68 - (uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1)),
                        -40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    index = 15;
                }
                break;
            }
            case 213978610:
                if (name.equals(decodeCharText("",
                        ExpandableListView.getPackedPositionChild(0L) + 1).intern())) {
                    index = 18;
                }
                break;
            case 779164621:
                if (name.equals(decodeCharText("",
                        ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                    index = 19;
                }
                break;
            case 801466981: {
                int firstChar = (ViewConfiguration.getPressedStateDuration() >> 16) + 239828059;
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeShortText(firstChar, (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 50),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 777199553,
                        (short) (TextUtils.indexOf("", "", 0) - 128), -39 - TextUtils.indexOf("", '0')).intern())) {
                    index = 11;
                }
                break;
            }
            case 1195083870:
                if (name.equals(decodeShortText(TextUtils.getTrimmedLength("") + 239828059, (byte) (Color.red(0) + 91),
                        777199588 - Gravity.getAbsoluteGravity(0, 0),
                        (short) (-11 - (ViewConfiguration.getTouchSlop() >> 8)),
                        ImageFormat.getBitsPerPixel(0) - 38).intern())) {
                    index = 16;
                }
                break;
            case 1323380041: {
                int firstChar = (ViewConfiguration.getTapTimeout() >> 16) + 239828065;
                byte key = (byte) (ExpandableListView.getPackedPositionChild(0L) - 12);
                int start = (ViewConfiguration.getScrollBarSize() >> 8) + 777199490;
                short delta = (short) (Color.alpha(0) - 13);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (name.equals(decodeShortText(firstChar, key, start, delta,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 40).intern())) {
                    index = 2;
                }
                break;
            }
            case 1340011123:
                if (name.equals(decodeShortText(239828065 - View.MeasureSpec.getSize(0), (byte) (Color.red(0) - 120),
                        777199501 - (ViewConfiguration.getTapTimeout() >> 16),
                        (short) (KeyEvent.normalizeMetaState(0) + 75), -41 - ImageFormat.getBitsPerPixel(0))
                        .intern())) {
                    index = 3;
                }
                break;
            case 1345250484:
                if (name.equals(decodeCharText("",
                        -1 - android.os.Process.getGidForName("")).intern())) {
                    index = 30;
                }
                break;
            case 1939710523: {
                int firstChar = 239828065 - TextUtils.getOffsetAfter("", 0);
                byte key = (byte) (-33 - TextUtils.getCapsMode("", 0, 0));
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeShortText(firstChar, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 777199662,
                        (short) (94 - MotionEvent.axisFromString("")), -36 - ImageFormat.getBitsPerPixel(0))
                        .intern())) {
                    index = 26;
                }
                break;
            }
            case 2108820561:
                if (name.equals(decodeCharText("",
                        ViewConfiguration.getKeyRepeatDelay() >> 16).intern())) {
                    index = 21;
                }
                break;
            case 2109208793:
                if (name.equals(decodeCharText("",
                        Color.green(0)).intern())) {
                    index = 4;
                }
                break;
            // Any hash not listed leaves index at -1, which the second switch turns into a null
            // result.
            default:
                break;
        }

        // Indexes 0 to 34 each run one handler; getters return a value while setters and adders
        // return null, so a null result alone doesn't tell a successful write from an unknown
        // name.
        switch (index) {
            // The key-list getters return the live lists, so changes a caller makes to a returned
            // list alter this message's state and what toJson emits.
            case 0:
                return getKeysA();
            case 1:
                return getKeysB();
            case 2:
                return getKeysE();
            case 3:
                return getKeysD();
            case 4:
                return getKeysC();
            // Both value getters return null when the slot was never set and otherwise unwrap the
            // SdkValue with getValue.
            case 5:
                return getSecondaryValue() == null ? null : getSecondaryValue().getValue();
            case 6:
                return getPrimaryValue() == null ? null : getPrimaryValue().getValue();
            // Single-key adders take a String at position 0; null, empty and duplicate keys are
            // dropped by addIfAbsent.
            case 7:
                addKeyA(getArg(args, 0, String.class));
                return null;
            // Bulk adders take a List at position 0 and add each element the same way; a null list
            // changes nothing.
            case 8:
                addKeysA(getArg(args, 0, List.class));
                return null;
            case 9:
                addKeyB(getArg(args, 0, String.class));
                return null;
            case 10:
                addKeysB(getArg(args, 0, List.class));
                return null;
            case 11:
                addKeyC(getArg(args, 0, String.class));
                return null;
            case 12:
                addKeysC(getArg(args, 0, List.class));
                return null;
            case 13:
                addKeyD(getArg(args, 0, String.class));
                return null;
            case 14:
                addKeysD(getArg(args, 0, List.class));
                return null;
            case 15:
                addKeyE(getArg(args, 0, String.class));
                return null;
            case 16:
                addKeysE(getArg(args, 0, List.class));
                return null;
            // The Integer at position 0 goes through SdkValue.fromValue; if that yields null, the
            // setter keeps the earlier value.
            case 17:
                setSecondaryValue(SdkValue.fromValue(getArg(args, 0, Integer.class).intValue()));
                return null;
            case 18:
                setPrimaryValue(SdkValue.fromValue(getArg(args, 0, Integer.class).intValue()));
                return null;
            // The label, title and primary-key setters write into payload and their getters read
            // back with optString, so a label that was never set reads as an empty string.
            case 19:
                setFirstLabel(getArg(args, 0, String.class));
                return null;
            case 20:
                return getFirstLabel();
            case 21:
                setAltLabel(getArg(args, 0, String.class));
                return null;
            case 22:
                return getAltLabel();
            case 23:
                setTertiaryLabel(getArg(args, 0, String.class));
                return null;
            case 24:
                return getTertiaryLabel();
            case 25:
                setSecondaryLabel(getArg(args, 0, String.class));
                return null;
            case 26:
                return getSecondaryLabel();
            case 27:
                setTitle(getArg(args, 0, String.class));
                return null;
            case 28:
                return getTitle();
            // Returns the payload object itself, so edits a caller makes to it show up in later
            // label reads and in toJson.
            case 29:
                return getPayload();
            // Replaces the payload with whatever JsonUtils.copy returns for the argument,
            // discarding every string set before this call.
            case 30:
                setPayload(getArg(args, 0, JSONObject.class));
                return null;
            case 31:
                return getPrimaryKey();
            case 32:
                setPrimaryKey(getArg(args, 0, String.class));
                return null;
            // Reports whether keysA, keysB or keysE has entries; keysC, keysD, the values and the
            // payload play no part.
            case 33:
                return hasDeferredKeys();
            // Builds a fresh JSONObject from the current state on every call.
            case 34:
                return toJson();
            default:
                return null;
        }
    }

    /**
     * Passing null keeps any value set earlier, so a null from the conversion in invoke cannot
     * erase the slot.
     */
    private void setPrimaryValue(SdkValue primaryValue) {
        if (primaryValue == null) { return; }

        this.primaryValue = primaryValue;
    }

    private SdkValue getPrimaryValue() {
        return this.primaryValue;
    }

    /**
     * Same null rule as setPrimaryValue: a null argument leaves the current value in place.
     */
    private void setSecondaryValue(SdkValue secondaryValue) {
        if (secondaryValue == null) { return; }

        this.secondaryValue = secondaryValue;
    }

    private SdkValue getSecondaryValue() {
        return this.secondaryValue;
    }

    /**
     * Each of the five key groups has the same trio of single add, bulk add and getter; every
     * adder routes through the two static helpers below, and the groups differ only in which list
     * they target.
     */
    private void addKeyA(String k) { addIfAbsent(k, keysA); }

    private void addKeysA(List<String> k) { addAllIfAbsent(k, keysA); }

    private List<String> getKeysA() { return keysA; }

    private void addKeyB(String k) { addIfAbsent(k, keysB); }

    private void addKeysB(List<String> k) { addAllIfAbsent(k, keysB); }

    private List<String> getKeysB() { return keysB; }

    private void addKeyC(String k) { addIfAbsent(k, keysC); }

    private void addKeysC(List<String> k) { addAllIfAbsent(k, keysC); }

    private List<String> getKeysC() { return keysC; }

    private void addKeyD(String k) { addIfAbsent(k, keysD); }

    private void addKeysD(List<String> k) { addAllIfAbsent(k, keysD); }

    private List<String> getKeysD() { return keysD; }

    private void addKeyE(String k) { addIfAbsent(k, keysE); }

    private void addKeysE(List<String> k) { addAllIfAbsent(k, keysE); }

    private List<String> getKeysE() { return keysE; }

    /**
     * Appends k only when the list exists, k is neither null nor empty (TextUtils.isEmpty covers
     * both), and no equal string is already present. Example: for l = [x], adding "x" or "" leaves
     * [x], while adding "y" gives [x, y]. contains scans the list, so each add costs time in
     * proportion to its size.
     */
    private static void addIfAbsent(String k, List<String> l) {
        if (l == null) return;
        if (!TextUtils.isEmpty(k)) {
            if (!l.contains(k)) {
                l.add(k);
            }
        }
    }

    /**
     * A null source list is ignored; each element passes through addIfAbsent, so duplicates and
     * null entries inside the source also drop out. Example: adding [a, a, null, b] to an empty
     * list gives [a, b].
     */
    private static void addAllIfAbsent(List<String> k, List<String> l) {
        if (k == null) return;
        for (String kItem : k) {
            addIfAbsent(kItem, l);
        }
    }


    /**
     * put replaces any earlier title, and with org.json a null value removes the key, after which
     * getTitle returns an empty string. A JSONException is swallowed, leaving payload as it was.
     */
    private void setTitle(String title) {
        try {
            payload.put(EventKeys.TITLE, title);
        } catch (JSONException ignored) {
        }
    }

    /**
     * optString returns an empty string rather than null when the key is missing or was removed.
     */
    private String getTitle() {
        return payload.optString(EventKeys.TITLE);
    }

    /**
     * Same write rules as setTitle under the first-label key: replace, remove on null, swallow
     * JSONException.
     */
    private void setFirstLabel(String firstLabel) {
        try {
            payload.put(EventKeys.FIRST_LABEL, firstLabel);
        } catch (JSONException ignored) {
        }
    }

    private String getFirstLabel() {
        return payload.optString(EventKeys.FIRST_LABEL);
    }

    /**
     * Same write rules as setTitle, under the secondary-label key.
     */
    private void setSecondaryLabel(String secondaryLabel) {
        try {
            payload.put(EventKeys.SECONDARY_LABEL, secondaryLabel);
        } catch (JSONException ignored) {
        }
    }

    private String getSecondaryLabel() {
        return payload.optString(EventKeys.SECONDARY_LABEL);
    }

    /**
     * Same write rules as setTitle, under the tertiary-label key.
     */
    private void setTertiaryLabel(String tertiaryLabel) {
        try {
            payload.put(EventKeys.TERTIARY_LABEL, tertiaryLabel);
        } catch (JSONException ignored) {
        }
    }

    private String getTertiaryLabel() {
        return payload.optString(EventKeys.TERTIARY_LABEL);
    }

    /**
     * Same write rules as setTitle, under the alt-label key.
     */
    private void setAltLabel(String altLabel) {
        try {
            payload.put(EventKeys.ALT_LABEL, altLabel);
        } catch (JSONException ignored) {
        }
    }

    private String getAltLabel() {
        return payload.optString(EventKeys.ALT_LABEL);
    }

    /**
     * Same write rules as setTitle; invoke reads this back through getPrimaryKey at index 31.
     */
    private void setPrimaryKey(String primaryKey) {
        try {
            payload.put(EventKeys.PRIMARY_KEY, primaryKey);
        } catch (JSONException ignored) {
        }
    }

    private String getPrimaryKey() {
        return payload.optString(EventKeys.PRIMARY_KEY);
    }

    /**
     * Whatever JsonUtils.copy returns becomes the whole payload, so labels and keys written
     * earlier are gone after this call.
     */
    private void setPayload(JSONObject data) {
        payload = JsonUtils.copy(data);
    }

    /**
     * Returns the field itself, so the caller and this object share one JSONObject.
     */
    private JSONObject getPayload() {
        return payload;
    }

    /**
     * Returns a boxed Boolean that is true when at least one of keysA, keysB or keysE has an
     * entry.
     */
    private Object hasDeferredKeys() {
        return keysA.size() > 0 || keysB.size() > 0 || keysE.size() > 0;
    }

    /**
     * Each part is added only when it has content, so an untouched message yields an empty object.
     * Example: with primaryValue set, keysA = [x] and everything else empty, the result holds just
     * the primary-value entry and the first-label entry ["x"].
     */
    private JSONObject toJson() {
        JSONObject result = new JSONObject();
        // One try spans every put: a JSONException skips the remaining puts, but the partly filled
        // result is still returned.
        try {
            if (secondaryValue != null) {
                result.put(EventKeys.SECONDARY_VALUE, secondaryValue.getValue());
            }
            if (primaryValue != null) {
                result.put(EventKeys.PRIMARY_VALUE, primaryValue.getValue());
            }
            // The key lists go under the same EventKeys names the payload uses for its strings,
            // but into this separate result object: keysA under FIRST_LABEL, keysB ALT_LABEL,
            // keysC TITLE, keysD SECONDARY_LABEL and keysE TERTIARY_LABEL.
            if (keysA.size() > 0) {
                result.put(EventKeys.FIRST_LABEL, new JSONArray(keysA));
            }
            if (keysB.size() > 0) {
                result.put(EventKeys.ALT_LABEL, new JSONArray(keysB));
            }
            if (keysC.size() > 0) {
                result.put(EventKeys.TITLE, new JSONArray(keysC));
            }
            if (keysD.size() > 0) {
                result.put(EventKeys.SECONDARY_LABEL, new JSONArray(keysD));
            }
            if (keysE.size() > 0) {
                result.put(EventKeys.TERTIARY_LABEL, new JSONArray(keysE));
            }
            // The payload is embedded as its JSON text, a plain string, not as a nested object.
            if (payload.length() > 0) {
                result.putOpt(EventKeys.PAYLOAD, payload.toString());
            }
        } catch (JSONException ignored) {
        }
        return result;
    }


    /**
     * Static decoder parameters shared by every call: offset is added to each requested length,
     * baseIndex shifts positions into the tables, charKey is added to the first char, and hashKey
     * feeds decodeCharText.
     */
    private static int offset = 51;
    private static long hashKey = 3256967222478584632L;
    /**
     * decodeShortText reads byteTable whenever that field is non-null and falls back to shortTable
     * only otherwise.
     */
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int charKey = -239827962;
    private static int baseIndex = -777199490;

    // Decodes an obfuscated string by XOR-ing each char with a key stream seeded from hashKey
    private static String decodeCharText(String text, int seed) {
        char[] chars = text != null ? text.toCharArray() : null;
        // The shared CharCipherState fields are written and read on every loop step, so the lock
        // keeps concurrent calls from interleaving their updates.
        synchronized (CharCipherState.lock) {
            char[] decoded = CharCipherState.init(hashKey, chars, seed);
            // The first four chars serve only as XOR keys; decoding starts right after them.
            CharCipherState.index = 4;
            while (CharCipherState.index < decoded.length) {
                CharCipherState.step = CharCipherState.index - 4;
                // The key char is chosen by index % 4, cycling 0 to 3, and the whole XOR is
                // truncated to char width. Example: at index 4 step is 0, so only decoded[0]
                // applies; at index 5 step is 1, so decoded[1] and the low 16 bits of hashKey
                // apply.
                decoded[CharCipherState.index] = (char) (decoded[CharCipherState.index]
                        ^ decoded[CharCipherState.index % 4] ^ CharCipherState.step * hashKey);
                CharCipherState.index++;
            }
            // Leaves out the four key chars, so the returned text is four chars shorter than the
            // array.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    // Decodes a string whose chars are stored as running deltas in byteTable or shortTable
    private static String decodeShortText(int firstChar, byte key, int start, short delta, int length) {
        // The DecodeState3 fields carry the loop state from one step to the next, so the lock
        // stops another thread from overwriting them mid-decode.
        synchronized (DecodeState3.lock) {
            StringBuilder sb = new StringBuilder();
            // fromTable becomes 1 only when length + offset is exactly -1; the count is then taken
            // from the table entry at baseIndex + start, plus offset.
            int count = length + offset;
            int fromTable = count == -1 ? 1 : 0;
            // a length of -1 means the real length is read from the table
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[baseIndex + start] + offset);
                } else {
                    count = (short) (shortTable[baseIndex + start] + offset);
                }
            }
            // A count of zero or less skips decoding and returns an empty string.
            if (count > 0) {
                // Reading runs backwards: for count n with fromTable 0, entries come from
                // baseIndex + start + n - 2 down to baseIndex + start, n - 1 in all. With
                // fromTable 1 the span moves up one, so the count entry at baseIndex + start is
                // not read as text. Example: n = 3 and fromTable 0 reads baseIndex + start + 1,
                // then baseIndex + start.
                DecodeState3.index = start + count - 2 + baseIndex + fromTable;
                DecodeState3.key = key;
                // The first char comes from firstChar + charKey truncated to 16 bits and uses no
                // table entry, which is why counter starts at 1.
                DecodeState3.current = (char) (firstChar + charKey);
                sb.append(DecodeState3.current);
                DecodeState3.previous = DecodeState3.current;
                DecodeState3.counter = 1;
                while (DecodeState3.counter < count) {
                    byte[] bytes = byteTable;
                    short value;
                    if (bytes != null) {
                        // The post-decrement reads the current position and moves index down one
                        // for the next step.
                        int position = DecodeState3.index--;
                        byte entry;
                        try {
                            entry = bytes[position];
                        } catch (Throwable e) {
                            throw new IllegalMonitorStateException();
                        }
                        // The sum wraps to a signed byte: entry 100 with delta 50 gives 150, which
                        // becomes -106.
                        value = (byte) (entry + delta);
                    } else {
                        short[] shorts = shortTable;
                        int position = DecodeState3.index--;
                        short entry;
                        try {
                            entry = shorts[position];
                        } catch (Throwable e) {
                            throw new IllegalMonitorStateException();
                        }
                        // Same wrap at short width when the short table is used.
                        value = (short) (entry + delta);
                    }
                    // Each char is the previous char plus (value XOR key), truncated to char.
                    // Example: previous 'a' (97), value 5 and key 1 give 5 ^ 1 = 4, so the next
                    // char is 'e' (101).
                    DecodeState3.current = (char) (DecodeState3.previous + (value ^ DecodeState3.key));
                    sb.append(DecodeState3.current);
                    DecodeState3.previous = DecodeState3.current;
                    DecodeState3.counter++;
                }
            }
            return sb.toString();
        }
    }
}
