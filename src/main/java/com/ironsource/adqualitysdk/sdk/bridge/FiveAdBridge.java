/*
 * Exposes a fixed set of calls on the FiveAd classes (config app id, slot id, tag, creative type,
 * ad parameter, listeners, advertiser name, the singleton and the SDK version) to the BridgeBase
 * machinery under runtime-decoded string keys, and maps decoded class names back to those classes.
 * getHandlers builds the key-to-Handler map; each Handler casts its arguments and calls a static
 * callX wrapper, which calls a private accessor that touches the FiveAd object. Nearly every
 * wrapper and accessor steps the two shared static counters sequenceState and sequenceIndex, and
 * the parity of the stepped value decides whether a value is returned or an exception is thrown.
 * Results therefore depend on the order of all earlier calls, across every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends BridgeBase {

    /**
     * Only forwards the namespace to BridgeBase; the class keeps no per-instance state, since all
     * counters and key tables are static.
     */
    public FiveAdBridge(final String namespace) {
        super(namespace);
    }

    // Step counters driving the obfuscated control flow.
    private static int sequenceState = 1;
    /**
     * Every update has the form (other counter + constant) % 128, so both counters stay in 0..127
     * and only their parity affects control flow.
     */
    private static int sequenceIndex = 0;

    // Key material for the string decoders below.
    private static long cipherSeed;
    private static char cipherChar = '\ude39';
    private static int cipherMask;
    /**
     * decode reads this table at position + offset, so each call needs at least offset + length
     * entries here.
     */
    private static char[] encodedChars = {};
    /**
     * decode multiplies this by the character position; after the XOR the long is narrowed to
     * char, so only the low 16 bits of each product reach the output.
     */
    private static long xorKey = -4525420034949737599L;

    @Override
    final Map<String, Handler> getHandlers() {
        // Each key is interned and each value is an anonymous Handler; if two decoded keys were
        // equal, the later put would replace the earlier handler.
        final Map<String, Handler> handlers = new HashMap<String, Handler>();
        // The shifts, TextUtils and View calls around each literal only supply the length, key and
        // offset passed to decode or the shift and mix passed to decipher. The Handler casts
        // args.get(0), so a list argument of another type fails with ClassCastException.
        handlers.put(decode(20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (TextUtils.indexOf("", "", 0, 0) + 58400),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 70).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetAppId((FiveAdConfig) args.get(0)); } });
        handlers.put(decipher("\0\0\0\0", TextUtils.indexOf("", "", 0),
                "",
                (char) (ViewConfiguration.getTapTimeout() >> 16), "").intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetSlotId((FiveAdInterface) args.get(0)); } });
        int tagLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 21;
        char tagKey = (char) View.resolveSize(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The ternary yields 1 for any thread time above -1, so for a non-negative thread time the
        // offset is 91 - 1 = 90.
        handlers.put(decode(tagLength, tagKey, 91 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetFiveAdTag((FiveAdInterface) args.get(0)); } });
        handlers.put(decode(30 - Gravity.getAbsoluteGravity(0, 0), (char) (Drawable.resolveOpacity(0, 0) + 30199),
                111 - TextUtils.getOffsetBefore("", 0)).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetCreativeType((FiveAdInterface) args.get(0)); } });
        int parameterShift = TextUtils.indexOf("", '0', 0, 0) - 1142084630;
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decipher("\0\0\0\0", parameterShift,
                "",
                (char) (65145 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                "").intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetAdParameter((FiveAdInterface) args.get(0)); } });
        handlers.put(decode(View.MeasureSpec.getSize(0) + 26, (char) (35734 - TextUtils.indexOf("", '0', 0)),
                android.os.Process.getGidForName("") + 142).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetListener((FiveAdInterface) args.get(0)); } });
        int listenerLength = TextUtils.indexOf("", "", 0) + 26;
        char listenerKey = (char) (android.os.Process.myTid() >> 22);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        // Setter handlers return null because the wrapped call returns nothing; args.get(1)
        // carries the listener.
        handlers.put(decode(listenerLength, listenerKey, 167 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1)).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { FiveAdBridge.callSetListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1)); return null; } });
        handlers.put(decode(17 - TextUtils.indexOf("", '0', 0, 0),
                (char) (10203 - (ViewConfiguration.getFadingEdgeLength() >> 16)), View.MeasureSpec.getMode(0) + 193)
                .intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetSingleton(); } });
        handlers.put(decipher("\0\0\0\0", 28972120 - (byte) KeyEvent.getModifierMetaStateMask(),
                "",
                (char) ExpandableListView.getPackedPositionGroup(0L), "").intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { return FiveAdBridge.callGetAdvertiserName((FiveAdCustomLayout) args.get(0)); } });
        handlers.put(decode(View.getDefaultSize(0, 0) + 15, (char) View.getDefaultSize(0, 0),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 211).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { FiveAdBridge.callSetLoadListener((FiveAdInterface) args.get(0), (FiveAdLoadListener) args.get(1)); return null; } });
        long uptimeMillis = SystemClock.uptimeMillis();
        // Uptime after boot is positive, so the signum ternary gives 1 and the decoded length is
        // 21 - 1 = 20.
        handlers.put(decode(21 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (char) (TextUtils.indexOf("", "") + 50760), View.resolveSizeAndState(0, 0, 0) + 226).intern(), new Handler() { @Override public final Object handle(final List<Object> args, final CallContext cc) { FiveAdBridge.callSetViewEventListener((FiveAdInterface) args.get(0), (FiveAdViewEventListener) args.get(1)); return null; } });
        // With the starting values (sequenceState 1), this gives sequenceIndex (1 + 21) % 128 =
        // 22.
        sequenceIndex = (sequenceState + 21) % 128;
        return handlers;
    }

    @Override
    final Class<?> findClass(String className) {
        // The preset 11 selects FiveAdLoadListener in the second switch and is kept only by the
        // case that breaks without reassigning it.
        int index = 11;
        // The hashCode switch picks a candidate quickly, and the equals check against the decoded
        // name then rejects other strings with the same hash by setting -1; a null className fails
        // here with NullPointerException.
        switch (className.hashCode()) {
            case -962125644:
                if (className.equals(decipher("\0\0\0\0", 1394979176 - TextUtils.indexOf("", '0'),
                        "",
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), "").intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -939888073: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decipher("\0\0\0\0", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                        "",
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern())) {
                    // The choice depends on counter parity: with sequenceIndex 22 the step is 103,
                    // odd, so index 2 (FiveAdConfig); an even step gives 4 (FiveAdCustomLayout).
                    int step = sequenceIndex + 81;
                    sequenceState = step % 128;
                    index = step % 2 == 0 ? 4 : 2;
                    break;
                }
                index = -1;
                break;
            }
            case -853874964:
                if (className.equals(decode(12 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (char) (44685 - TextUtils.indexOf("", "")), View.MeasureSpec.makeMeasureSpec(0, 0) + 47)
                        .intern())) {
                    // Even step gives 3 (FiveAdCustomLayout), odd gives 5 (FiveAdFormat); e.g.
                    // sequenceIndex 0 gives 113, odd, so FiveAdFormat.
                    int step = sequenceIndex + 113;
                    sequenceState = step % 128;
                    index = step % 2 == 0 ? 3 : 5;
                    break;
                }
                index = -1;
                break;
            case -624329424:
                if (className.equals(decipher("\0\0\0\0", ViewConfiguration.getEdgeSlop() >> 16,
                        "",
                        (char) (62037 - TextUtils.indexOf("", "", 0)), "").intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -189625759:
                if (className.equals(decipher("\0\0\0\0", -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                        "",
                        (char) (ImageFormat.getBitsPerPixel(0) + 48160), "").intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -6611420: {
                if (!className.equals(decipher("\0\0\0\0", View.getDefaultSize(0, 0) + 1564195541,
                        "",
                        (char) (View.MeasureSpec.getMode(0) + 8217), "").intern())) {
                    index = -1;
                    break;
                }
                int step = sequenceState + 89;
                sequenceIndex = step % 128;
                // An odd step gives 26, which no case of the second switch handles, so the method
                // returns null; an even step gives 6 and FiveAdInterface.
                index = step % 2 != 0 ? 26 : 6;
                break;
            }
            case 636996201:
                if (className.equals(decipher("\0\0\0\0", ViewConfiguration.getFadingEdgeLength() >> 16,
                        "",
                        (char) (TextUtils.getOffsetAfter("", 0) + 12200), "").intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 890103511:
                if (className.equals(decode(35 - Color.red(0), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    sequenceIndex = (sequenceState + 111) % 128;
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1252059573:
                if (!className.equals(decipher("\0\0\0\0", 690053401 - ExpandableListView.getPackedPositionGroup(0L),
                        "",
                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 34438),
                        "").intern())) {
                    index = -1;
                    break;
                }
                sequenceIndex = (sequenceState + 1) % 128;
                index = 9;
                break;
            case 1508614908: {
                int length = 11 - TextUtils.getOffsetAfter("", 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decode(length, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (android.os.Process.myTid() >> 22) + 59).intern())) {
                    sequenceState = (sequenceIndex + 29) % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            }
            case 1835584239:
                // A match keeps the preset index.
                if (className.equals(decipher("\0\0\0\0", ViewConfiguration.getTouchSlop() >> 8,
                        "",
                        (char) (52748 - Color.alpha(0)), "").intern())) {
                    break;
                }
                index = -1;
                break;
            case 1942443945: {
                int length = 12 - (android.os.Process.myPid() >> 22);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decode(length, (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        ViewConfiguration.getScrollDefaultDelay() >> 16).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            }
            case 2104624789:
                if (className.equals(decipher("\0\0\0\0", android.os.Process.myPid() >> 22, "",
                        (char) (Color.alpha(0) + 14185), "").intern())) {
                    int step = sequenceIndex + 15;
                    sequenceState = step % 128;
                    // Even step gives 1 (CreativeType), odd gives 0 (FiveAd); e.g. sequenceIndex 0
                    // gives 15, odd, so FiveAd.
                    index = step % 2 == 0 ? 1 : 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Maps the chosen index to a class; both 3 and 4 yield FiveAdCustomLayout, and -1 or any
        // unlisted value yields null.
        switch (index) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                sequenceIndex = (sequenceState + 23) % 128;
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            default:
                return null;
        }
    }

    @Override
    public final String getVersion() {
        // Steps both counters around the static FiveAd.getSdkSemanticVersion() call and returns
        // its string unchanged.
        sequenceState = (sequenceIndex + 39) % 128;
        String sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
        sequenceIndex = (sequenceState + 45) % 128;
        return sdkSemanticVersion;
    }

    // Decodes a run of characters from the shared encoded table.
    private static String decode(int length, char key, int offset) {
        String result;
        // The lock is needed because the loop index lives in the shared DecoderState.position
        // field; two unsynchronized decodes would move each other's position and corrupt both
        // outputs.
        synchronized (DecoderState.lock) {
            char[] chars = new char[length];
            DecoderState.position = 0;
            while (DecoderState.position < length) {
                // Output char p = table[p + offset] XOR (p * xorKey) XOR key, so the same length,
                // key and offset always give the same string.
                chars[DecoderState.position] = (char) (encodedChars[DecoderState.position + offset] ^ DecoderState.position * xorKey ^ key);
                DecoderState.position++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Decodes data with a keystream derived from the seed and key texts.
    private static String decipher(String seedText, int shift, String data, char mix, String keyText) {
        // A null seed or key text leaves a null array, and the clone below then throws
        // NullPointerException.
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        String result;
        synchronized (CipherState.lock) {
            // Clones keep the working copies separate from the arrays built from the arguments;
            // state comes from the key text, carry from the seed text.
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            // Setup XORs the first key char with mix and adds shift to the third seed char; any
            // failure here, such as a too-short key or seed, is rethrown as
            // IllegalMonitorStateException.
            try {
                state[0] = (char) (mix ^ state[0]);
                carry[2] += (char) shift;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            int length = dataChars.length;
            char[] out = new char[length];
            CipherState.position = 0;
            // The loop indexes state and carry modulo 4, so both texts need at least four chars
            // for any non-empty data.
            while (CipherState.position < length) {
                int next = (CipherState.position + 2) % 4;
                int target = (CipherState.position + 3) % 4;
                // A multiply-with-carry step: e.g. state[p % 4] = 2 and carry[next] = 5 give
                // (65436 + 5) % 65535 = 65441 as the new value, and the quotient becomes the new
                // carry.
                CipherState.value = (char) ((state[CipherState.position % 4] * 32718 + carry[next]) % 65535);
                carry[target] = (char) ((state[target] * 32718 + carry[next]) / 65535);
                state[target] = CipherState.value;
                int outIndex = CipherState.position;
                char c = dataChars[CipherState.position];
                // The freshly stored state char, XORed with the data char and the three static key
                // fields, becomes the output char.
                out[outIndex] = (char) (state[target] ^ c ^ cipherSeed ^ cipherMask ^ cipherChar);
                CipherState.position++;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * The only wrapper with no parity test, so it returns FiveAd.getSingleton() for any counter
     * values.
     */
    static FiveAd callGetSingleton() {
        sequenceState = (sequenceIndex + 59) % 128;
        FiveAd ad = getSingleton();
        sequenceIndex = (sequenceState + 85) % 128;
        return ad;
    }

    static String callGetSlotId(FiveAdInterface fiveAdInterface) {
        int i = sequenceState + 73;
        sequenceIndex = i % 128;
        // Example: sequenceState 1 gives i = 74, even, so the value is returned; an odd i throws
        // ArithmeticException after getSlotId has already run.
        boolean odd = i % 2 != 0;
        String slotId = getSlotId(fiveAdInterface);
        if (!odd) {
            return slotId;
        }
        // The accessor's own parity test runs first; getSlotId with sequenceIndex 74 computes 81,
        // odd, returns, and sets sequenceIndex to (81 + 101) % 128 = 54.
        throw new ArithmeticException("");
    }

    static String callGetAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        int i = sequenceIndex + 83;
        sequenceState = i % 128;
        // Returns only for odd i; e.g. sequenceIndex 0 gives 83, odd, then getAdvertiserName sees
        // 0 + 23 = 23, odd, so the name comes back.
        boolean even = i % 2 == 0;
        String advertiserName = getAdvertiserName(fiveAdCustomLayout);
        if (!even) {
            sequenceIndex = (sequenceState + 81) % 128;
            return advertiserName;
        }
        throw new ArithmeticException("");
    }

    static String callGetFiveAdTag(FiveAdInterface fiveAdInterface) {
        sequenceState = (sequenceIndex + 3) % 128;
        String fiveAdTag = getFiveAdTag(fiveAdInterface);
        int i = sequenceState + 45;
        sequenceIndex = i % 128;
        // An odd i reads the length of a null array, which throws NullPointerException, so only an
        // even i reaches the return.
        if (i % 2 != 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
            return fiveAdTag;
        }
        return fiveAdTag;
    }

    static void callSetLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        // The first assignment is overwritten before it is read, since both assignments derive
        // sequenceIndex from sequenceState.
        sequenceIndex = (sequenceState + 75) % 128;
        setLoadListener(fiveAdInterface, fiveAdLoadListener);
        sequenceIndex = (sequenceState + 3) % 128;
    }

    static CreativeType callGetCreativeType(FiveAdInterface fiveAdInterface) {
        int i = sequenceIndex + 59;
        sequenceState = i % 128;
        // Three parity tests must pass in turn: odd i here, even sequenceState + 15 inside
        // getCreativeType, then even sequenceState + 67; throw null raises NullPointerException.
        boolean odd = i % 2 != 0;
        CreativeType creativeType = getCreativeType(fiveAdInterface);
        if (odd) {
            int step = sequenceState + 67;
            sequenceIndex = step % 128;
            if (step % 2 == 0) {
                return creativeType;
            }
            throw new ArithmeticException("");
        }
        throw null;
    }

    static void callSetListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        int i = sequenceIndex + 45;
        sequenceState = i % 128;
        boolean odd = i % 2 != 0;
        // The listener is installed before the parity test, so even when ArithmeticException
        // follows, the ad already holds the new listener.
        setListener(fiveAdInterface, fiveAdListener);
        if (odd) {
            return;
        }
        throw new ArithmeticException("");
    }

    static void callSetViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        sequenceIndex = (sequenceState + 35) % 128;
        setViewEventListener(fiveAdInterface, fiveAdViewEventListener);
        int i = sequenceIndex + 29;
        sequenceState = i % 128;
        // The view-event listener is already set when an even i reads the null array's length and
        // throws NullPointerException.
        if (i % 2 == 0) {
            Object[] nullArray = null;
            int length = nullArray.length;
        }
    }

    static String callGetAdParameter(FiveAdInterface fiveAdInterface) {
        sequenceState = (sequenceIndex + 5) % 128;
        String adParameter = getAdParameter(fiveAdInterface);
        int i = sequenceIndex + 49;
        sequenceState = i % 128;
        // Only an odd i returns; an even i reaches throw null, which throws NullPointerException.
        if (i % 2 != 0) {
            return adParameter;
        }
        throw null;
    }

    static FiveAdListener callGetListener(FiveAdInterface fiveAdInterface) {
        int i = sequenceIndex + 65;
        sequenceState = i % 128;
        // Returns only when i here is odd and then sequenceIndex + 113 is odd; the first failure
        // throws ArithmeticException, the second NullPointerException.
        boolean odd = i % 2 != 0;
        FiveAdListener listener = getListener(fiveAdInterface);
        if (odd) {
            int step = sequenceIndex + 113;
            sequenceState = step % 128;
            if (step % 2 != 0) {
                return listener;
            }
            throw null;
        }
        throw new ArithmeticException("");
    }

    static String callGetAppId(FiveAdConfig fiveAdConfig) {
        int i = sequenceState + 25;
        sequenceIndex = i % 128;
        // Example from the starting state: sequenceState 1 gives i = 26, even, so getAppId runs
        // and the value is returned.
        boolean odd = i % 2 != 0;
        String appId = getAppId(fiveAdConfig);
        if (!odd) {
            sequenceState = (sequenceIndex + 59) % 128;
            return appId;
        }
        throw null;
    }

    private static String getAppId(FiveAdConfig fiveAdConfig) {
        sequenceIndex = (sequenceState + 15) % 128;
        // Reads the public appId field of the config directly; a null config throws
        // NullPointerException.
        String appId = fiveAdConfig.appId;
        int i = sequenceState + 39;
        sequenceIndex = i % 128;
        // Continuing the example: sequenceState 1 gives 40, even, so appId is returned and
        // sequenceIndex becomes 40; the caller then sets sequenceState to (40 + 59) % 128 = 99.
        if (!(i % 2 != 0)) {
            return appId;
        }
        throw null;
    }

    private static String getSlotId(FiveAdInterface fiveAdInterface) {
        int i = sequenceIndex + 7;
        sequenceState = i % 128;
        boolean even = i % 2 == 0;
        String slotId = fiveAdInterface.getSlotId();
        // Returns the slot id only when sequenceIndex + 7 is odd.
        if (!even) {
            sequenceIndex = (sequenceState + 101) % 128;
            return slotId;
        }
        throw new ArithmeticException("");
    }

    private static String getFiveAdTag(FiveAdInterface fiveAdInterface) {
        sequenceState = (sequenceIndex + 105) % 128;
        String fiveAdTag = fiveAdInterface.getFiveAdTag();
        int i = sequenceState + 57;
        sequenceIndex = i % 128;
        // Returns the tag only when sequenceState + 57 is even.
        if (!(i % 2 != 0)) {
            return fiveAdTag;
        }
        throw new ArithmeticException("");
    }

    private static CreativeType getCreativeType(FiveAdInterface fiveAdInterface) {
        int i = sequenceState + 15;
        sequenceIndex = i % 128;
        boolean odd = i % 2 != 0;
        CreativeType creativeType = fiveAdInterface.getCreativeType();
        // Returns only when sequenceState + 15 is even; a returned value also sets sequenceIndex
        // to sequenceState + 77 mod 128.
        if (!odd) {
            sequenceIndex = (sequenceState + 77) % 128;
            return creativeType;
        }
        throw new ArithmeticException("");
    }

    private static String getAdParameter(FiveAdInterface fiveAdInterface) {
        int i = sequenceIndex + 85;
        sequenceState = i % 128;
        boolean odd = !(i % 2 == 0);
        String adParameter = fiveAdInterface.getAdParameter();
        if (odd) {
            int step = sequenceState + 101;
            sequenceIndex = step % 128;
            // An even second step returns directly; an odd one reads a null array's length and
            // throws NullPointerException, so the later return is never reached.
            if (step % 2 == 0) {
                return adParameter;
            }
            Object[] nullArray = null;
            int length = nullArray.length;
            return adParameter;
        }
        throw null;
    }

    private static FiveAdListener getListener(FiveAdInterface fiveAdInterface) {
        int i = sequenceState + 97;
        sequenceIndex = i % 128;
        boolean odd = i % 2 != 0;
        FiveAdListener listener = fiveAdInterface.getListener();
        if (!odd) {
            int step = sequenceState + 99;
            sequenceIndex = step % 128;
            // An odd step picks (char) 3, which equals 3 and leads to the null-array read; an even
            // step picks '_', which differs from 3, so the listener is returned.
            if ((step % 2 != 0 ? (char) 3 : '_') != 3) {
                return listener;
            }
            Object[] nullArray = null;
            int length = nullArray.length;
            return listener;
        }
        throw new ArithmeticException("");
    }

    private static void setListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        sequenceIndex = (sequenceState + 17) % 128;
        // Installs the listener first; the parity test afterwards only decides between returning
        // and throwing ArithmeticException.
        fiveAdInterface.setListener(fiveAdListener);
        int i = sequenceIndex + 7;
        sequenceState = i % 128;
        if (!(i % 2 == 0)) {
            return;
        }
        throw new ArithmeticException("");
    }

    private static FiveAd getSingleton() {
        // Both assignments derive sequenceIndex from the unchanged sequenceState, so only the
        // second (+25) survives.
        sequenceIndex = (sequenceState + 103) % 128;
        FiveAd singleton = FiveAd.getSingleton();
        sequenceIndex = (sequenceState + 25) % 128;
        return singleton;
    }

    private static String getAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        int i = sequenceIndex + 23;
        sequenceState = i % 128;
        boolean even = i % 2 == 0;
        String advertiserName = fiveAdCustomLayout.getAdvertiserName();
        // Returns only when sequenceIndex + 23 is odd, otherwise NullPointerException from throw
        // null.
        if (!even) {
            return advertiserName;
        }
        throw null;
    }

    private static void setLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        int i = sequenceIndex + 1;
        sequenceState = i % 128;
        // The flag records whether sequenceIndex + 1 was odd; an even value always ends in throw
        // null after the listener is set, and an odd value also needs sequenceIndex + 95 to be odd
        // to return.
        boolean odd = false;
        if (!(i % 2 == 0)) {
            odd = true;
        }
        fiveAdInterface.setLoadListener(fiveAdLoadListener);
        if (odd) {
            int step = sequenceIndex + 95;
            sequenceState = step % 128;
            if (!(step % 2 == 0)) {
                return;
            }
            throw null;
        }
        throw null;
    }

    private static void setViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        sequenceIndex = (sequenceState + 9) % 128;
        // Installs the view-event listener first; it then returns only when sequenceIndex + 55 is
        // odd.
        fiveAdInterface.setViewEventListener(fiveAdViewEventListener);
        int i = sequenceIndex + 55;
        sequenceState = i % 128;
        if (!(i % 2 == 0)) {
            return;
        }
        throw null;
    }
}
