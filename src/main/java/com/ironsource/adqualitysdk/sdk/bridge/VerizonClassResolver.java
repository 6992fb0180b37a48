/*
 * Resolves names to classes of the Verizon ads SDK and gives BridgeBase read-only accessors over
 * that SDK's objects. findClass compares the requested name with names rebuilt by decodeString
 * from encodedChars and maps a match to a class, or to null otherwise. getVersion asks the
 * ReflectionRegistry searcher for a static String of the SDK's BuildConfig. getHandlers builds a
 * map from decoded names to Handler objects, which cast their list arguments and call the static
 * xxxOf helpers; those helpers delegate to private getters that call the SDK. Every decoded name
 * depends on encodedChars and decodeKey, so the static initializer must finish first, and most
 * helpers rewrite the shared static counters slotIndex and slotNext modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.verizon.ads.AdContent;
import com.verizon.ads.AdSession;
import com.verizon.ads.CreativeInfo;
import com.verizon.ads.DataStore;
import com.verizon.ads.VASAds;
import com.verizon.ads.Waterfall;
import com.verizon.ads.WaterfallResult;
import com.verizon.ads.edition.BuildConfig;
import com.verizon.ads.inlineplacement.InlineAdAdapter;
import com.verizon.ads.inlineplacement.InlineAdView;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdAdapter;
import com.verizon.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.verizon.ads.interstitialvastadapter.VASTActivity;
import com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.verizon.ads.interstitialwebadapter.WebViewActivity;
import com.verizon.ads.support.VASActivity;
import com.verizon.ads.support.VASPlacement;
import com.verizon.ads.vastcontroller.VASTController;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.verizon.ads.webcontroller.WebController;
import com.verizon.ads.webview.MRAIDExpandedActivity;
import com.verizon.ads.webview.VASAdsMRAIDWebView;
import com.verizon.ads.webview.VASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of BridgeBase: the constructor hands the class name to BridgeBase, and the
 * overridden findClass, getVersion and getHandlers supply the lookups for this SDK.
 */
public final class VerizonClassResolver extends BridgeBase {

    /**
     * Shared static counter starting at 1. Each write takes the other counter or itself plus a
     * constant, modulo 128, and both operands are non-negative, so the value stays in 0..127.
     */
    private static int slotIndex = 1;

    /**
     * Partner counter of slotIndex, starting at 0 by default. The two are written mostly from each
     * other's current value, so the order of helper calls decides their contents.
     */
    private static int slotNext;

    // Character table that decodeString reads from.
    private static char[] encodedChars;

    /**
     * Long mixed into every decoded character as position * decodeKey. It is assigned once in the
     * static initializer, so decodeString depends on class initialization finishing first.
     */
    private static long decodeKey;

    static {
        // Class initialization builds the character table before any decode can run. A failure
        // here leaves the class unusable, because every later decodeString call needs
        // encodedChars.
        try {
            // The table holds 1001 chars, so for each decodeString call offset + length must stay
            // within 1001, or the read throws ArrayIndexOutOfBoundsException.
            char[] chars = new char[1001];
            // The literal is encoded as ISO-8859-1 so that each character becomes one byte with
            // the same code value. asCharBuffer then joins consecutive byte pairs into chars,
            // big-endian by ByteBuffer default.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1001);
            encodedChars = chars;
            decodeKey = 2695967536242106343L;
        } catch (Throwable thrown) {
            // rethrow passes the checked UnsupportedEncodingException, or anything else, on
            // unchanged. Thrown from a static initializer, it surfaces to the first user of the
            // class as ExceptionInInitializerError.
            throw rethrow(thrown);
        }
    }

    /**
     * The name is passed straight to BridgeBase; this class keeps no instance state of its own.
     */
    public VerizonClassResolver(String className) {
        super(className);
    }

    /**
     * Reads the content of a VAST interstitial adapter and is called only from vastContentOf,
     * which adds its own counter updates around it.
     */
    private static AdContent getVastContent(InterstitialVASTAdapter interstitialVASTAdapter) {
        slotIndex = (slotNext + 109) % 128;
        AdContent adContent = interstitialVASTAdapter.getAdContent();
        slotIndex = (slotNext + 11) % 128;
        return adContent;
    }

    /**
     * Reads the AdSession of an inline ad view for inlineSessionOf. The view is dereferenced
     * directly, so a null view throws NullPointerException.
     */
    private static AdSession getInlineSession(InlineAdView inlineAdView) {
        int i = slotIndex + 97;
        slotNext = i % 128;
        boolean odd = i % 2 != 0;
        AdSession adSession = inlineAdView.getAdSession();
        if (!odd) {
            slotIndex = (slotNext + 101) % 128;
            return adSession;
        }
        throw new NullPointerException();
    }

    /**
     * Handler entry point for an interstitial's session. It delegates to getAdSession, which calls
     * InterstitialAd.getAdSession.
     */
    static AdSession interstitialSessionOf(InterstitialAd interstitialAd) {
        slotIndex = (slotNext + 97) % 128;
        AdSession adSession = getAdSession(interstitialAd);
        int i = slotIndex + 49;
        slotNext = i % 128;
        if (i % 2 == 0) {
            return adSession;
        }
        throw new NullPointerException();
    }

    /**
     * Handler entry point for a placement's creative details. It goes through getCreativeInfoOf,
     * which calls VASPlacement.getCreativeInfo.
     */
    static CreativeInfo getPlacementCreativeInfo(VASPlacement placement) {
        int i = slotIndex + 119;
        slotNext = i % 128;
        int parity = i % 2;
        CreativeInfo placementCreativeInfo = getCreativeInfoOf(placement);
        if (parity == 0) {
            return placementCreativeInfo;
        }
        throw new NullPointerException();
    }

    /**
     * Handler entry point for the text of an AdContent. It goes through getContentText, which
     * calls AdContent.getContent.
     */
    static String contentTextOf(AdContent adContent) {
        slotNext = (slotIndex + 101) % 128;
        String content = getContentText(adContent);
        int i = slotIndex + 47;
        slotNext = i % 128;
        if (i % 2 == 0) {
            return content;
        }
        Object obj = null;
        int length = ((Object[]) obj).length;
        return content;
    }

    /**
     * Handler entry point for a creative's id. It goes through getCreativeId, which calls
     * CreativeInfo.getCreativeId.
     */
    static String creativeIdOf(CreativeInfo creativeInfo) {
        slotNext = (slotIndex + 87) % 128;
        String creativeId = getCreativeId(creativeInfo);
        int i = slotNext + 35;
        slotIndex = i % 128;
        if (i % 2 != 0) {
            return creativeId;
        }
        throw new NullPointerException();
    }

    /**
     * Installs the caller's listener on a VAST controller. It is reached only through
     * setControllerListener, and the listener is set before the counter test that follows.
     */
    private static void applyListener(VASTController controller, VASTController.VASTControllerListener listener) {
        int i = slotNext + 121;
        slotIndex = i % 128;
        boolean even = i % 2 == 0;
        controller.setListener(listener);
        if (even) {
            throw new ArithmeticException("divide by zero");
        }
    }

    /**
     * Reads the content of a web interstitial adapter and is called only from webContentOf.
     */
    private static AdContent getWebContent(InterstitialWebAdapter interstitialWebAdapter) {
        int i = slotNext + 21;
        slotIndex = i % 128;
        boolean even = i % 2 == 0;
        AdContent adContent = interstitialWebAdapter.getAdContent();
        if (even) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        return adContent;
    }

    /**
     * Calls VASPlacement.getCreativeInfo and advances both counters on the way, first slotIndex
     * from slotNext and then slotNext from slotIndex.
     */
    private static CreativeInfo getCreativeInfoOf(VASPlacement placement) {
        int i = slotNext + 87;
        slotIndex = i % 128;
        int parity = i % 2;
        CreativeInfo creativeInfo = placement.getCreativeInfo();
        if (parity != 0) {
            int next = slotIndex + 85;
            slotNext = next % 128;
            if (next % 2 == 0) {
                return creativeInfo;
            }
            throw new ArithmeticException("divide by zero");
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Reads the placement id from an inline ad view and is called only from inlinePlacementIdOf.
     */
    private static String getInlinePlacementId(InlineAdView inlineAdView) {
        slotNext = (slotIndex + 97) % 128;
        String placementId = inlineAdView.getPlacementId();
        int i = slotNext + 47;
        slotIndex = i % 128;
        if (i % 2 != 0) {
            return placementId;
        }
        throw new NullPointerException();
    }

    /**
     * Handler entry point for an interstitial's placement id. It goes through getAdPlacementId,
     * which calls InterstitialAd.getPlacementId.
     */
    static String placementIdOf(InterstitialAd interstitialAd) {
        int i = slotNext + 45;
        slotIndex = i % 128;
        int parity = i % 2;
        String placementId = getAdPlacementId(interstitialAd);
        if (parity != 0) {
            return placementId;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Returns the metadata map exactly as AdContent hands it out. No copy is made here, so the
     * caller sees the SDK's own map object.
     */
    private static Map<String, Object> getContentMetadata(AdContent adContent) {
        int i = slotIndex + 11;
        slotNext = i % 128;
        boolean even = i % 2 == 0;
        Map<String, Object> metadata = adContent.getMetadata();
        if (even) {
            slotIndex = (slotNext + 37) % 128;
            return metadata;
        }
        throw new NullPointerException();
    }

    /**
     * Handler entry point for the SDK-wide site id. It takes no ad object, so its handler ignores
     * the argument list.
     */
    static String fetchSiteId() {
        slotIndex = (slotNext + 53) % 128;
        String siteId = getSiteId();
        slotIndex = (slotNext + 103) % 128;
        return siteId;
    }

    /**
     * Calls AdContent.getContent for contentTextOf, then sets slotIndex from the new slotNext.
     */
    private static String getContentText(AdContent adContent) {
        int i = slotIndex + 19;
        slotNext = i % 128;
        boolean odd = i % 2 != 0;
        String content = adContent.getContent();
        if (odd) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        slotIndex = (slotNext + 105) % 128;
        return content;
    }

    /**
     * Calls CreativeInfo.getCreativeId for creativeIdOf; slotNext and then slotIndex are rewritten
     * from each other.
     */
    private static String getCreativeId(CreativeInfo creativeInfo) {
        int i = slotIndex + 47;
        slotNext = i % 128;
        boolean even = i % 2 == 0;
        String creativeId = creativeInfo.getCreativeId();
        if (even) {
            int next = slotNext + 91;
            slotIndex = next % 128;
            if (next % 2 != 0) {
                return creativeId;
            }
            Object obj = null;
            int length = ((Object[]) obj).length;
            return creativeId;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Handler entry point for an inline view's placement id. It wraps getInlinePlacementId between
     * two counter updates.
     */
    static String inlinePlacementIdOf(InlineAdView inlineAdView) {
        slotIndex = (slotNext + 31) % 128;
        String placementId = getInlinePlacementId(inlineAdView);
        slotNext = (slotIndex + 97) % 128;
        return placementId;
    }

    /**
     * Calls InterstitialAd.getPlacementId for placementIdOf; both writes in this method go to
     * slotNext.
     */
    private static String getAdPlacementId(InterstitialAd interstitialAd) {
        slotNext = (slotIndex + 91) % 128;
        String placementId = interstitialAd.getPlacementId();
        int i = slotIndex + 123;
        slotNext = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
            return placementId;
        }
        return placementId;
    }

    /**
     * Handler entry point for VAST adapter content. It wraps getVastContent between two writes to
     * slotIndex.
     */
    static AdContent vastContentOf(InterstitialVASTAdapter interstitialVASTAdapter) {
        slotIndex = (slotNext + 35) % 128;
        AdContent adContent = getVastContent(interstitialVASTAdapter);
        slotIndex = (slotNext + 93) % 128;
        return adContent;
    }

    /**
     * Handler entry point for web adapter content. It wraps getWebContent, which calls
     * InterstitialWebAdapter.getAdContent.
     */
    static AdContent webContentOf(InterstitialWebAdapter interstitialWebAdapter) {
        int i = slotNext + 117;
        slotIndex = i % 128;
        boolean even = i % 2 == 0;
        AdContent adContent = getWebContent(interstitialWebAdapter);
        if (!even) {
            slotNext = (slotIndex + 37) % 128;
            return adContent;
        }
        throw new NullPointerException();
    }

    /**
     * Calls InterstitialAd.getAdSession for interstitialSessionOf, with a write to slotIndex
     * before and after the call.
     */
    private static AdSession getAdSession(InterstitialAd interstitialAd) {
        slotIndex = (slotNext + 69) % 128;
        AdSession adSession = interstitialAd.getAdSession();
        slotIndex = (slotNext + 121) % 128;
        return adSession;
    }

    /**
     * Calls the static VASAds.getSiteId, so the result is one value for the whole SDK rather than
     * per ad.
     */
    private static String getSiteId() {
        slotIndex = (slotNext + 115) % 128;
        String siteId = VASAds.getSiteId();
        slotNext = (slotIndex + 75) % 128;
        return siteId;
    }

    // Decodes a string of the given length from the character table, starting at offset.
    private static String decodeString(int length, char key, int offset) {
        String str;
        // StringDecoder.position is static and shared, and it serves as the loop index. The whole
        // loop therefore runs under StringDecoder.lock; without the lock, two threads decoding at
        // once would move each other's index and corrupt or skip characters.
        synchronized (StringDecoder.lock) {
            char[] chars = new char[length];
            StringDecoder.position = 0;
            while (StringDecoder.position < length) {
                // Character i is encodedChars[offset + i] XOR (i * decodeKey) XOR key, narrowed to
                // its low 16 bits. For i = 0 the middle term is 0, so the first character is just
                // encodedChars[offset] ^ key. For i = 2 the term is 2 * decodeKey; overflow in the
                // long product does not matter, because only the low 16 bits survive the cast.
                chars[StringDecoder.position] = (char) (int) (encodedChars[StringDecoder.position + offset]
                        ^ StringDecoder.position * decodeKey ^ key);
                StringDecoder.position++;
            }
            // A new String on each call; callers intern it so that equal names share one instance.
            str = new String(chars);
        }
        return str;
    }

    /**
     * Handler entry point for a creative's demand source. It goes through getDemandSource, which
     * calls CreativeInfo.getDemandSource.
     */
    static String demandSourceOf(CreativeInfo creativeInfo) {
        int i = slotIndex + 107;
        slotNext = i % 128;
        boolean even = i % 2 == 0;
        String demandSource = getDemandSource(creativeInfo);
        if (even) {
            int next = slotNext + 35;
            slotIndex = next % 128;
            if (next % 2 != 0) {
                return demandSource;
            }
            Object obj = null;
            int length = ((Object[]) obj).length;
            return demandSource;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Handler entry point for an inline view's session. It wraps getInlineSession, then writes
     * slotNext from the slotIndex left by that call.
     */
    static AdSession inlineSessionOf(InlineAdView inlineAdView) {
        slotNext = (slotIndex + 91) % 128;
        AdSession adSession = getInlineSession(inlineAdView);
        slotNext = (slotIndex + 109) % 128;
        return adSession;
    }

    /**
     * Calls CreativeInfo.getDemandSource for demandSourceOf; the null creativeInfo case throws
     * NullPointerException at the call.
     */
    private static String getDemandSource(CreativeInfo creativeInfo) {
        slotIndex = (slotNext + 37) % 128;
        String demandSource = creativeInfo.getDemandSource();
        int i = slotIndex + 87;
        slotNext = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
            return demandSource;
        }
        return demandSource;
    }

    /**
     * Returns a raw Map, so the String-to-Object typing of getContentMetadata is not visible to
     * callers; handlers pass it back as a plain Object anyway.
     */
    static Map metadataOf(AdContent adContent) {
        int i = slotIndex + 111;
        slotNext = i % 128;
        boolean odd = i % 2 != 0;
        Map<String, Object> metadata = getContentMetadata(adContent);
        if (odd) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        slotNext = (slotIndex + 49) % 128;
        return metadata;
    }

    /**
     * Handler entry point that has no result. The handler in getHandlers calls it and then returns
     * null itself.
     */
    static void setControllerListener(VASTController controller, VASTController.VASTControllerListener listener) {
        slotNext = (slotIndex + 119) % 128;
        applyListener(controller, listener);
        slotNext = (slotIndex + 125) % 128;
    }

    /**
     * Reports the SDK's version by decoding a field name and asking the shared searcher for that
     * static String on BuildConfig. Any Throwable along the way, from the registry, the decode or
     * the lookup, makes the method return null instead of propagating.
     */
    @Override
    public final String getVersion() {
        int i = slotNext + 117;
        slotIndex = i % 128;
        boolean odd = i % 2 != 0;
        String version;
        try {
            ReflectiveSearcher manager = ReflectionRegistry.getInstance().getManager();
            String str;
            // Only the sign comparison of the CPU time (-1, 0 or 1) enters the decode arguments,
            // never the time itself.
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The two branches pass different length, key and offset arguments to decodeString,
            // chosen by the parity of slotNext + 117 taken at entry.
            if (odd) {
                str = decodeString(
                        13 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (char) (31136 - TextUtils.lastIndexOf("", '0', 0)),
                        -1 - (byte) KeyEvent.getModifierMetaStateMask());
            } else {
                str = decodeString(
                        88 >> (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1),
                        (char) (13500 >> TextUtils.lastIndexOf("", 'F', 0)),
                        -1 >>> (byte) KeyEvent.getModifierMetaStateMask());
            }
            // intern canonicalises the decoded name, and the BuildConfig class object is passed
            // directly, so no class lookup by name is needed.
            version = manager.findStaticString(BuildConfig.class, str.intern());
        } catch (Throwable unused) {
            // An unavailable field or a failed decode reaches the caller as null, which it must be
            // ready to handle.
            return null;
        }
        // Reached only after a successful lookup; the catch path returns before this counter
        // update.
        slotIndex = (slotNext + 89) % 128;
        return version;
    }

    /**
     * Maps a requested name to an SDK class in two steps. The first switch turns the name into an
     * index, and the second maps the index to a class; -1, or any index without a case, yields
     * null.
     */
    @Override
    final Class findClass(String str) {
        // Stays -1 unless one of the hash cases below also passes its equals check.
        int index = -1;
        // hashCode cheaply narrows the name to at most one candidate, and equals against the
        // decoded name then rejects other strings that share the hash. A null name throws
        // NullPointerException here.
        switch (str.hashCode()) {
            case -1985702360: {
                // The decode arguments come from platform calls made during each lookup, so the
                // candidate name is rebuilt on every call rather than cached.
                int length = 14 - ImageFormat.getBitsPerPixel(0);
                char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                // Only the comparison of the thread time with -1 reaches the offset, as -1, 0 or
                // 1.
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString(length, key,
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 57).intern())) {
                    slotNext = (slotIndex + 107) % 128;
                    index = 2;
                }
                break;
            }
            case -1886126167: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                int length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 43;
                // The thread id is shifted right by 22 before it is added to the key, so only its
                // high bits can change the key.
                char key = (char) ((android.os.Process.myTid() >> 22) + 64303);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeString(length, key,
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 269).intern())) {
                    slotNext = (slotIndex + 81) % 128;
                    index = 9;
                }
                break;
            }
            case -1770293112:
                // In cases without braces, the decode arguments are written inline in the call,
                // but the same hash-then-equals rule applies.
                if (str.equals(decodeString(KeyEvent.normalizeMetaState(0) + 6,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        TextUtils.indexOf("", "", 0, 0) + 500).intern())) {
                    index = 18;
                }
                break;
            case -1695562663: {
                int length = ExpandableListView.getPackedPositionGroup(0L) + 17;
                char key = (char) TextUtils.getTrimmedLength("");
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(length, key,
                        633 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                    index = 27;
                }
                break;
            }
            case -1577933199: {
                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                if (str.equals(decodeString(12 - indexOf, (char) (TextUtils.indexOf("", '0') + 1),
                        Gravity.getAbsoluteGravity(0, 0) + 373).intern())) {
                    index = 12;
                }
                break;
            }
            case -1275452944:
                if (str.equals(decodeString(TextUtils.indexOf("", '0', 0, 0) + 14, (char) Color.blue(0),
                        685 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    index = 30;
                }
                break;
            case -1247968508: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString(46 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 34334),
                        View.resolveSizeAndState(0, 0, 0) + 212).intern())) {
                    index = 7;
                }
                break;
            }
            case -1093658057: {
                int length = 59 - AndroidCharacter.getMirror('0');
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString(length,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 30564),
                        12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    index = 0;
                }
                break;
            }
            case -1041559633:
                if (str.equals(decodeString(Color.alpha(0) + 15,
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 6827),
                        Color.blue(0) + 728).intern())) {
                    index = 33;
                }
                break;
            case -934975289: {
                int length = (android.os.Process.myPid() >> 22) + 23;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decodeString(length,
                        (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        522 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    index = 20;
                }
                break;
            }
            case -832601017:
                if (str.equals(decodeString(53 - TextUtils.indexOf("", '0'),
                        (char) (ImageFormat.getBitsPerPixel(0) + 38786),
                        73 - View.getDefaultSize(0, 0)).intern())) {
                    index = 3;
                }
                break;
            case -744650788: {
                int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 22;
                char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decodeString(length, key,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 663).intern())) {
                    index = 29;
                }
                break;
            }
            case -716864842: {
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = 9 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                char key = (char) (android.os.Process.myTid() >> 22);
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString(length, key,
                        561 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern())) {
                    index = 22;
                }
                break;
            }
            case -679258090: {
                int length = 37 - ExpandableListView.getPackedPositionGroup(0L);
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString(length, key,
                        387 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    // Some matches also rewrite a counter before setting the index; the index
                    // assigned does not depend on that write.
                    slotIndex = (slotNext + 95) % 128;
                    index = 13;
                }
                break;
            }
            case -550936197:
                if (str.equals(decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 12,
                        (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        TextUtils.getCapsMode("", 0, 0) + 127).intern())) {
                    index = 4;
                }
                break;
            case -498709917: {
                int length = AndroidCharacter.getMirror('0') - 26;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString(length,
                        (char) (27170 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 448).intern())) {
                    slotIndex = (slotNext + 39) % 128;
                    index = 16;
                }
                break;
            }
            case -127691628:
                if (str.equals(decodeString(KeyEvent.getDeadChar(0, 0) + 29,
                        (char) (46413 - View.resolveSize(0, 0)),
                        TextUtils.indexOf("", "", 0, 0) + 471).intern())) {
                    index = 17;
                }
                break;
            case 19250561: {
                int length = 11 - TextUtils.lastIndexOf("", '0');
                char key = (char) (TextUtils.getCapsMode("", 0, 0) + 27334);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString(length, key,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 256).intern())) {
                    index = 8;
                }
                break;
            }
            case 60535239: {
                int length = KeyEvent.normalizeMetaState(0) + 22;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decodeString(length,
                        (char) (39650 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        KeyEvent.normalizeMetaState(0) + 587).intern())) {
                    int i = slotIndex + 95;
                    slotNext = i % 128;
                    // Here the index comes from the parity of slotIndex + 95, rather than being a
                    // constant as in most cases.
                    index = i % 2 != 0 ? 99 : 25;
                }
                break;
            }
            case 316592339:
                if (str.equals(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 9,
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (android.os.Process.myTid() >> 22) + 569).intern())) {
                    index = 23;
                }
                break;
            case 320151695: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString(15 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        (char) (10765 - TextUtils.getOffsetBefore("", 0)),
                        Color.red(0) + 435).intern())) {
                    index = 15;
                }
                break;
            }
            case 658170611:
                if (str.equals(decodeString(15 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) TextUtils.indexOf("", ""),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 545).intern())) {
                    index = 21;
                    slotNext = (slotIndex + 15) % 128;
                }
                break;
            case 791823967: {
                int length = TextUtils.indexOf("", "", 0, 0) + 21;
                char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 58646);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(length, key,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 190).intern())) {
                    index = 6;
                }
                break;
            }
            case 904737560: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(decodeString(
                        53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        139 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    index = 5;
                }
                break;
            }
            case 1082677956: {
                int length = AndroidCharacter.getMirror('0') - 27;
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString(length,
                        (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1),
                        698 - View.MeasureSpec.getMode(0)).intern())) {
                    int i = slotNext + 15;
                    slotIndex = i % 128;
                    // A second route to index 34, alongside the case for hash 1229221076, chosen
                    // by the parity of slotNext + 15.
                    index = i % 2 == 0 ? 34 : 31;
                }
                break;
            }
            case 1229221076: {
                int length = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (str.equals(decodeString(length,
                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        ExpandableListView.getPackedPositionType(0L) + 743).intern())) {
                    index = 34;
                }
                break;
            }
            case 1327838359:
                if (str.equals(decodeString(TextUtils.indexOf("", "", 0) + 23, (char) View.MeasureSpec.getMode(0),
                        609 - KeyEvent.normalizeMetaState(0)).intern())) {
                    index = 26;
                }
                break;
            case 1379339461:
                if (str.equals(decodeString(41 - TextUtils.indexOf("", '0'),
                        (char) (ExpandableListView.getPackedPositionType(0L) + 45721),
                        (android.os.Process.myTid() >> 22) + 331).intern())) {
                    index = 11;
                }
                break;
            case 1580628368:
                if (str.equals(decodeString(16 - View.MeasureSpec.getSize(0), (char) View.MeasureSpec.getSize(0),
                        (byte) KeyEvent.getModifierMetaStateMask() + 507).intern())) {
                    int i = slotNext + 63;
                    slotIndex = i % 128;
                    // Index 19 or 35 depends on the parity of slotNext + 63 at the moment of the
                    // match.
                    index = i % 2 == 0 ? 35 : 19;
                }
                break;
            case 1629516599:
                if (str.equals(decodeString(8 - ImageFormat.getBitsPerPixel(0),
                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        578 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    index = 24;
                }
                break;
            case 1715070728: {
                int length = 13 - TextUtils.lastIndexOf("", '0', 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString(length,
                        (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        649 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    index = 28;
                }
                break;
            }
            case 1785823050:
                if (str.equals(decodeString(18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (char) (60235 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        313 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    index = 10;
                }
                break;
            case 1790335218:
                if (str.equals(decodeString((android.os.Process.myTid() >> 22) + 9,
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 719).intern())) {
                    index = 32;
                }
                break;
            case 1942105373: {
                int length = 11 - ImageFormat.getBitsPerPixel(0);
                char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decodeString(length, key,
                        423 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                    int i = slotIndex + 1;
                    slotNext = i % 128;
                    // Index 14 or 60 depends on the parity of slotIndex + 1 at the moment of the
                    // match.
                    index = i % 2 != 0 ? 60 : 14;
                }
                break;
            }
            case 2112693234: {
                float maxVolume = AudioTrack.getMaxVolume();
                float pointLength = PointF.length(0.0F, 0.0F);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decodeString((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 34,
                        (char) (52715 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 24).intern())) {
                    slotNext = (slotIndex + 3) % 128;
                    index = 1;
                }
                break;
            }
            default:
                break;
        }
        // Indices 0 to 13 come in pairs, such as 0 and 1, that share one class, so two different
        // names resolve to the same class. From 14 on, each index has its own class.
        switch (index) {
            case 0:
            case 1:
                return VASActivity.class;
            case 2:
            case 3:
                return WebViewActivity.class;
            case 4:
            case 5:
                return VASTActivity.class;
            case 6:
            case 7:
                return MRAIDExpandedActivity.class;
            case 8:
            case 9:
                return InlineAdView.class;
            case 10:
            case 11:
                return VASAdsMRAIDWebView.class;
            case 12:
            case 13:
                return VASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return VASAds.class;
            case 19:
                return InlineAdView.InlineAdListener.class;
            case 20:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 21:
                return InlineAdAdapter.class;
            case 22:
                return AdContent.class;
            case 23:
                return AdSession.class;
            case 24:
                return DataStore.class;
            case 25:
                return InterstitialWebAdapter.class;
            case 26:
                return InterstitialVASTAdapter.class;
            case 27:
                return VASActivity.VASActivityConfig.class;
            case 28:
                return VASTController.class;
            case 29:
                return VASTController.VASTControllerListener.class;
            case 30:
                return WebController.class;
            case 31:
                return WebController.WebControllerListener.class;
            case 32:
                return Waterfall.class;
            case 33:
                return WaterfallResult.class;
            case 34:
                return VASTVideoView.class;
            // An unmatched name, still at -1, ends here as null, as does any other index without a
            // case.
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call, keyed by interned decoded names. Every Handler ignores
     * callContext and reads its arguments by position from the list.
     */
    @Override
    final Map<String, BridgeBase.Handler> getHandlers() {
        // HashMap.put replaces an earlier entry with an equal key, so if two decoded names ever
        // coincided, only the later handler would remain.
        Map<String, BridgeBase.Handler> hashMap = new HashMap<>();
        int length1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The site-id handler never reads the list, so it works with an empty or null argument
        // list.
        hashMap.put(decodeString(length1,
                (char) (48043 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                Color.red(0) + 756).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return VerizonClassResolver.fetchSiteId();
            }
        });
        hashMap.put(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 26, (char) Color.argb(0, 0, 0, 0),
                765 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // list.get(0) must be an InterstitialAd. A different type throws
                // ClassCastException, and an empty list throws IndexOutOfBoundsException.
                return VerizonClassResolver.placementIdOf((InterstitialAd) list.get(0));
            }
        });
        hashMap.put(decodeString(View.resolveSize(0, 0) + 24, (char) (26208 - TextUtils.indexOf("", '0', 0, 0)),
                791 - Color.alpha(0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Same single-argument contract as the placement-id handler, returning the
                // interstitial's AdSession.
                return VerizonClassResolver.interstitialSessionOf((InterstitialAd) list.get(0));
            }
        });
        hashMap.put(decodeString(20 - Color.blue(0), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 49198),
                (ViewConfiguration.getEdgeSlop() >> 16) + 815).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects an InlineAdView at position 0 and returns its placement id string.
                return VerizonClassResolver.inlinePlacementIdOf((InlineAdView) list.get(0));
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        long uptimeMillis = SystemClock.uptimeMillis();
        // Only the sign comparisons of the minimum volume and the uptime enter the length and key,
        // not the values themselves.
        hashMap.put(decodeString(18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 46133),
                Drawable.resolveOpacity(0, 0) + 835).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects an InlineAdView at position 0 and returns its AdSession.
                return VerizonClassResolver.inlineSessionOf((InlineAdView) list.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length2 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14;
        char key2 = (char) View.MeasureSpec.getSize(0);
        float pointLength = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString(length2, key2,
                853 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The argument is cast to VASPlacement, the type that getPlacementCreativeInfo
                // accepts.
                return VerizonClassResolver.getPlacementCreativeInfo((VASPlacement) list.get(0));
            }
        });
        int length3 = 12 - TextUtils.lastIndexOf("", '0');
        long uptimeMillis2 = SystemClock.uptimeMillis();
        hashMap.put(decodeString(length3, (char) ((uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) - 1),
                867 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects a CreativeInfo at position 0, for example one returned by the placement
                // handler above.
                return VerizonClassResolver.creativeIdOf((CreativeInfo) list.get(0));
            }
        });
        hashMap.put(decodeString(ExpandableListView.getPackedPositionChild(0L) + 16,
                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15268),
                ImageFormat.getBitsPerPixel(0) + 882).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Shares its argument type with the creative-id handler but returns the demand
                // source.
                return VerizonClassResolver.demandSourceOf((CreativeInfo) list.get(0));
            }
        });
        hashMap.put(decodeString(31 - Drawable.resolveOpacity(0, 0), (char) (KeyEvent.keyCodeFromString("") + 12128),
                896 - TextUtils.getTrimmedLength("")).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects an InterstitialWebAdapter at position 0 and returns its AdContent.
                return VerizonClassResolver.webContentOf((InterstitialWebAdapter) list.get(0));
            }
        });
        int length4 = 28 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float complexToFloat = TypedValue.complexToFloat(0);
        hashMap.put(decodeString(length4, (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20024),
                927 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects an InterstitialVASTAdapter at position 0 and returns its AdContent.
                return VerizonClassResolver.vastContentOf((InterstitialVASTAdapter) list.get(0));
            }
        });
        hashMap.put(decodeString(10 - KeyEvent.keyCodeFromString(""), (char) ((ViewConfiguration.getTouchSlop() >> 8) + 52396),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 955).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Takes an AdContent, such as one returned by the two adapter handlers, and
                // returns its content text.
                return VerizonClassResolver.contentTextOf((AdContent) list.get(0));
            }
        });
        // The thread priority for thread 0 is offset by 20 and shifted right by 6 before it is
        // added to the length.
        int length5 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11;
        float complexToFloat2 = TypedValue.complexToFloat(0);
        hashMap.put(decodeString(length5, (char) (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1),
                965 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Returns the metadata map of the AdContent at position 0.
                return VerizonClassResolver.metadataOf((AdContent) list.get(0));
            }
        });
        int length6 = 25 - KeyEvent.getDeadChar(0, 0);
        char key6 = (char) (Color.green(0) + 62336);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        hashMap.put(decodeString(length6, key6,
                975 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Takes two arguments: the controller at position 0 and the listener at position
                // 1. A list shorter than two throws IndexOutOfBoundsException before any listener
                // is set.
                VerizonClassResolver.setControllerListener((VASTController) list.get(0),
                        (VASTController.VASTControllerListener) list.get(1));
                // Setting a listener has no value, so the bridge receives null.
                return null;
            }
        });
        // The map is returned only when slotIndex + 75 is even.
        int i = slotIndex + 75;
        slotNext = i % 128;
        if (i % 2 == 0) {
            return hashMap;
        }
        throw new ArithmeticException("divide by zero");
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, checked or not,
        // and the method never returns normally. Its RuntimeException return type lets callers
        // write throw rethrow(t), which keeps Java's definite-assignment and reachability checks
        // satisfied.
        throw (T) thrown;
    }
}
