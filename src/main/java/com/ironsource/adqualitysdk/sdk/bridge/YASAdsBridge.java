/*
 * Exposes selected Yahoo Ads SDK objects and values to the BridgeBase machinery. getHandlers
 * builds a map from decoded names to handlers, and each handler casts its list arguments and calls
 * one static accessor. findClass turns a decoded class name into a Yahoo Ads class. Most accessors
 * hand off to a private reader that makes the actual SDK call, so a lookup goes handler, then
 * accessor, then reader, then SDK getter. Every name is produced at run time by decodeString from
 * a character table that the static initializer loads once. Most methods rewrite the two shared
 * static counters flowState and flowCounter, so their values at any moment depend on the order of
 * all earlier calls in the process.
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

import com.yahoo.ads.AdContent;
import com.yahoo.ads.AdSession;
import com.yahoo.ads.CreativeInfo;
import com.yahoo.ads.DataStore;
import com.yahoo.ads.SDKInfo;
import com.yahoo.ads.Waterfall;
import com.yahoo.ads.WaterfallResult;
import com.yahoo.ads.YASAds;
import com.yahoo.ads.inlineplacement.InlineAdAdapter;
import com.yahoo.ads.inlineplacement.InlineAdView;
import com.yahoo.ads.interstitialplacement.InterstitialAd;
import com.yahoo.ads.interstitialplacement.InterstitialAdAdapter;
import com.yahoo.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.yahoo.ads.interstitialvastadapter.VASTActivity;
import com.yahoo.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.yahoo.ads.interstitialwebadapter.WebViewActivity;
import com.yahoo.ads.support.YASActivity;
import com.yahoo.ads.support.YASPlacement;
import com.yahoo.ads.vastcontroller.VASTController;
import com.yahoo.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.webcontroller.WebController;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.YASAdsMRAIDWebView;
import com.yahoo.ads.webview.YASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge holds only static state: an instance adds nothing beyond the name passed to
 * BridgeBase, and all instances share the same counters and decoding table.
 */
public final class YASAdsBridge extends BridgeBase {
    /**
     * Seeded with 1. Like flowCounter, it is only ever rewritten as (other counter + constant) %
     * 128, which keeps both counters in 0..127. Its parity, or flowCounter's, decides which exit
     * most accessors take.
     */
    private static int flowState = 1;
    /**
     * Starts at 0 by Java default and follows the same mod-128 update pattern as flowState. The
     * traces in the comments below assume the starting pair flowState 1, flowCounter 0.
     */
    private static int flowCounter;
    /**
     * Source table that decodeString reads at offset + position. It holds 1004 chars, so a call
     * whose offset + length exceeds 1004 fails with ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Per-position mask multiplier: decodeString XORs character i with i * xorKey, so position 0
     * is masked only by the per-call key.
     */
    private static long xorKey;

    // Loads the encoded character table used by decodeString.
    static {
        // Any failure while filling the table, including the checked UnsupportedEncodingException
        // from getBytes, is passed through rethrow. Class initialization then fails instead of
        // completing with no table.
        try {
            // ISO-8859-1 maps each char of the literal to one byte, and asCharBuffer reads those
            // bytes in pairs, big-endian by ByteBuffer default, to form each table char.
            char[] cs = new char[1004];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1004);
            // The field is assigned only after get has copied all 1004 chars, so decodeString
            // never sees a partly filled array from this block.
            encodedChars = cs;
            xorKey = -3576267591661398423L;
        } catch (Throwable undeclared) {
            // rethrow is declared to return RuntimeException so this line compiles as a throw
            // statement. The call itself throws the original Throwable, checked or not.
            throw rethrow(undeclared);
        }
    }

    /**
     * The name is handed unchanged to BridgeBase; this class keeps no per-instance fields.
     */
    public YASAdsBridge(String s) {
        super(s);
    }

    private static SDKInfo readSdkInfo() {
        // From flowState 1, this sets flowCounter to 62. The update after the SDK call then sets
        // flowState to (62 + 65) % 128 = 127.
        flowCounter = (flowState + 61) % 128;
        // Only getSdkInfo calls this reader. getVersion reads YASAds.getSDKInfo() directly
        // instead.
        SDKInfo sdkInfo = YASAds.getSDKInfo();
        flowState = (flowCounter + 65) % 128;
        return sdkInfo;
    }

    /**
     * Reads the web adapter's AdContent for getAdContent. A null adapter fails at the getter with
     * NullPointerException.
     */
    private static AdContent readAdContent(InterstitialWebAdapter adapter) {
        flowState = (flowCounter + 41) % 128;
        AdContent adContent = adapter.getAdContent();
        // flowState + 37 goes to flowCounter, and its parity picks the exit: an even sum returns
        // the content, an odd sum throws ArithmeticException.
        int i = flowState + 37;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return adContent;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the placement's CreativeInfo. Both counter updates are unconditional, so this reader
     * has a single exit and always returns what the SDK gave.
     */
    private static CreativeInfo readCreativeInfo(YASPlacement placement) {
        flowState = (flowCounter + 63) % 128;
        CreativeInfo creativeInfo = placement.getCreativeInfo();
        flowCounter = (flowState + 121) % 128;
        return creativeInfo;
    }

    /**
     * From counters 1 and 0, this sets flowState to 7. readSiteId then moves flowCounter to 126
     * and returns the id. Next, 126 + 37 = 163 gives flowState 35, and the sum is odd, so the id
     * is returned.
     */
    static String getSiteId() {
        flowState = (flowCounter + 7) % 128;
        String s = readSiteId();
        int i = flowCounter + 37;
        flowState = i % 128;
        // Only an odd flowCounter + 37 returns; an even sum ends in ArithmeticException after the
        // id was already read.
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            return s;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The parity is computed before the SDK getter runs, but the getter is called on both paths. A
     * null info therefore fails with NullPointerException whichever branch is chosen.
     */
    private static String readCreativeId(CreativeInfo info) {
        int i = flowCounter + 113;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 0 : 1;
        String creativeId = info.getCreativeId();
        // An odd flowCounter + 113 returns the creative id; an even one throws
        // NullPointerException.
        if (branch != 0) {
            return creativeId;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Handler entry for an InlineAdView; the actual read is in getInlinePlacementIdValue.
     */
    static String getInlinePlacementId(InlineAdView view) {
        int i = flowCounter + 71;
        flowState = i % 128;
        // An odd flowCounter + 71 selects marker 97, which steps flowState once more and returns
        // the id. An even sum selects 79 and ends in ArithmeticException.
        int branch = i % 2 == 0 ? 79 : 97;
        String s = getInlinePlacementIdValue(view);
        if (branch != 79) {
            flowState = (flowCounter + 117) % 128;
            return s;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Handler entry for an InterstitialAd; readPlacementId makes the SDK call.
     */
    static String getPlacementId(InterstitialAd ad) {
        int i = flowCounter + 101;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 6 : 17;
        String s = readPlacementId(ad);
        // Only when flowCounter + 101 is even does this block run. There, reading the length of a
        // null array raises NullPointerException, which the catch passes on.
        if (branch == 6) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    /**
     * Returns AdContent.getMetadata() typed as Map<String, Object>; getMetadata below passes it
     * out as a raw Map.
     */
    private static Map<String, Object> readMetadata(AdContent content) {
        int i = flowCounter + 41;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 93 : 77;
        Map<String, Object> metadata = content.getMetadata();
        // An odd flowCounter + 41 selects marker 77 and returns; an even sum selects 93 and throws
        // NullPointerException.
        if (branch != 93) {
            return metadata;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Two parity checks guard the result. First, flowState + 13 must be even to skip the
     * null-array block. Then, after the read, flowState + 57 must be even to return.
     */
    static AdContent getVastAdContent(InterstitialVASTAdapter adapter) {
        int i = flowState + 13;
        flowCounter = i % 128;
        int parity = i % 2;
        int zero = 0;
        int branch = parity != 0 ? 1 : 0;
        // getVastAdContentValue changes only flowCounter, so both checks see the same flowState
        // and always agree. For example, flowState 1 gives 14 and 58, both even, and the content
        // is returned.
        AdContent content = getVastAdContentValue(adapter);
        if (branch == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowState + 57;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 1 : zero) == 1) {
            return content;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * flowState is set from flowCounter before readAdContent, which reads flowState again. The
     * order of these two lines therefore decides which exit readAdContent takes.
     */
    static AdContent getAdContent(InterstitialWebAdapter adapter) {
        flowState = (flowCounter + 111) % 128;
        AdContent content = readAdContent(adapter);
        int i = flowState + 111;
        flowCounter = i % 128;
        // An even flowState + 111 yields marker 83 and returns the content; an odd sum yields 89
        // and throws NullPointerException.
        if ((i % 2 != 0 ? 89 : 83) != 89) {
            return content;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads view.getAdSession(). This reader writes only flowCounter, which ends at (flowState +
     * 41) % 128, and leaves flowState as it was.
     */
    private static AdSession readInlineAdSession(InlineAdView view) {
        flowCounter = (flowState + 103) % 128;
        AdSession adSession = view.getAdSession();
        flowCounter = (flowState + 41) % 128;
        return adSession;
    }

    /**
     * Returns the session only when flowCounter + 1 is odd and the following flowState + 97 is
     * even. With flowCounter 0: flowState becomes 1, branch 30 is taken, and 1 + 97 = 98 is even,
     * so the session is returned.
     */
    private static AdSession readInterstitialAdSession(InterstitialAd ad) {
        int i = flowCounter + 1;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 38 : 30;
        AdSession adSession = ad.getAdSession();
        if (branch == 30) {
            int next = flowState + 97;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 26 : 16) != 26) {
                return adSession;
            }
            try {
                int length = ((Object[]) null).length;
                return adSession;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached when flowCounter + 1 was even (marker 38). The session was already fetched, but
        // a NullPointerException is thrown instead of returning it.
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * flowState is set from flowCounter, but the later check also reads flowCounter, which
     * getContent has not changed in between. An even flowCounter makes flowCounter + 103 odd,
     * which yields marker 35 and returns the text.
     */
    private static String readContent(AdContent content) {
        flowState = (flowCounter + 121) % 128;
        String text = content.getContent();
        int i = flowCounter + 103;
        flowState = i % 128;
        if ((i % 2 == 0 ? 72 : 35) != 72) {
            return text;
        }
        try {
            int length = ((Object[]) null).length;
            return text;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The value comes from readCreativeId, which rewrites flowState before the check below reads
     * it.
     */
    static String getCreativeId(CreativeInfo info) {
        flowCounter = (flowState + 31) % 128;
        String s = readCreativeId(info);
        int i = flowState + 61;
        flowCounter = i % 128;
        // An even flowState + 61 gives 79 and returns directly. An odd sum gives 4 and enters the
        // null-array block.
        if ((i % 2 != 0 ? 4 : 79) != 79) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    /**
     * Installs the listener on the controller. setListener runs before the parity test, so the
     * controller has already been changed on either exit.
     */
    private static void applyVastListener(VASTController controller, VASTController.VASTControllerListener listener) {
        int i = flowState + 75;
        flowCounter = i % 128;
        int branch = i % 2 != 0 ? 0 : 1;
        controller.setListener(listener);
        // An even flowState + 75 returns normally after a further flowState step; an odd one
        // throws NullPointerException after the listener is set.
        if (branch != 0) {
            flowState = (flowCounter + 81) % 128;
            return;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Wraps readCreativeInfo, which changes both counters. The info is returned directly when the
     * resulting flowCounter + 11 is odd.
     */
    static CreativeInfo fetchCreativeInfo(YASPlacement placement) {
        flowCounter = (flowState + 99) % 128;
        CreativeInfo info = readCreativeInfo(placement);
        int i = flowCounter + 11;
        flowState = i % 128;
        if ((i % 2 == 0 ? 88 : 74) != 88) {
            return info;
        }
        try {
            int length = ((Object[]) null).length;
            return info;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Unlike most accessors, this one tests parity before the read. From flowState 1, 1 + 73 = 74
     * is even, so readSdkInfo()'s result is returned directly.
     */
    static SDKInfo getSdkInfo() {
        int i = flowState + 73;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return readSdkInfo();
        }
        // With an odd flowState + 73, readSdkInfo still runs, including its SDK call and counter
        // updates, before the exception is thrown.
        readSdkInfo();
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to readDemandSource, then returns the source only when flowCounter + 29 is odd
     * (marker 24).
     */
    static String getDemandSource(CreativeInfo info) {
        flowCounter = (flowState + 5) % 128;
        String s = readDemandSource(info);
        int i = flowCounter + 29;
        flowState = i % 128;
        if ((i % 2 == 0 ? 99 : 24) == 24) {
            return s;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * readInlineAdSession sets flowCounter. An odd flowCounter + 95 gives marker 0 and returns the
     * session; an even sum gives 25 and enters the null-array block.
     */
    static AdSession getInlineAdSession(InlineAdView view) {
        flowCounter = (flowState + 39) % 128;
        AdSession session = readInlineAdSession(view);
        int i = flowCounter + 95;
        flowState = i % 128;
        if ((i % 2 == 0 ? 25 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return session;
            } catch (Throwable e) {
                throw e;
            }
        }
        return session;
    }

    /**
     * Reads the site id from YASAds. Only getSiteId calls it, and that caller has just set
     * flowState, which this reader overwrites from flowCounter.
     */
    private static String readSiteId() {
        flowState = (flowCounter + 89) % 128;
        String siteId = YASAds.getSiteId();
        int i = flowState + 37;
        flowCounter = i % 128;
        // An even flowState + 37 yields marker 62 and returns the id; an odd one throws
        // ArithmeticException.
        if ((i % 2 != 0 ? 78 : 62) == 62) {
            return siteId;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a slice of the encoded character table starting at offset.
    private static String decodeString(int length, char key, int offset) {
        // Every bridge name, both class names in findClass and handler keys in getHandlers, comes
        // from this method. Its three arguments are recomputed at each call site.
        String s;
        // DecodeState.position is a shared static index rather than a local, so the whole loop
        // holds DecodeState.lock. This stops another thread from resetting it mid-decode.
        synchronized (DecodeState.lock) {
            // length is the exact size of the result. A length of 0 skips the loop and yields an
            // empty string without reading the table.
            char[] cs = new char[length];
            DecodeState.position = 0;
            while (DecodeState.position < length) {
                // Each output char is table[offset + position] XOR (position * xorKey) XOR key,
                // computed as a long and cut to its low 16 bits. At position 0 the product is 0,
                // so the first char is simply table[offset] ^ key.
                cs[DecodeState.position] = (char) (int) (encodedChars[DecodeState.position + offset] ^ DecodeState.position * xorKey ^ key);
                DecodeState.position++;
            }
            // The string is built inside the lock from the local array, so a later decode on
            // another thread cannot alter it.
            s = new String(cs);
        }
        return s;
    }

    /**
     * Reads ad.getPlacementId() before the parity check, so a null ad fails with
     * NullPointerException on either path.
     */
    private static String readPlacementId(InterstitialAd ad) {
        int i = flowCounter + 5;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 0 : 1;
        String placementId = ad.getPlacementId();
        // An even flowCounter + 5 (branch 0) enters the null-array block; an odd sum returns the
        // id.
        if (branch != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return placementId;
    }

    /**
     * Returns a raw Map so the handler can pass it on as Object. readMetadata changes only
     * flowState, so flowCounter + 63 and flowCounter + 59 share parity. An even flowCounter makes
     * both odd and returns the map.
     */
    static Map getMetadata(AdContent content) {
        int i = flowCounter + 63;
        flowState = i % 128;
        int parity = i % 2;
        int zero = 0;
        int branch = parity == 0 ? 1 : 0;
        Map<String, Object> map = readMetadata(content);
        if (branch != 1) {
            int next = flowCounter + 59;
            flowState = next % 128;
            if ((next % 2 != 0 ? 1 : zero) == 1) {
                return map;
            }
            try {
                throw new NullPointerException();
            } catch (Throwable e) {
                throw e;
            }
        }
        // Reached when flowCounter + 63 was even; the metadata was read but ArithmeticException is
        // thrown instead.
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the VAST adapter's AdContent for getVastAdContent. It returns when flowState + 13 is
     * even, the same condition the caller tested first, because this reader changes only
     * flowCounter.
     */
    private static AdContent getVastAdContentValue(InterstitialVASTAdapter adapter) {
        flowCounter = (flowState + 7) % 128;
        AdContent adContent = adapter.getAdContent();
        int i = flowState + 13;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 12 : 38) != 12) {
            return adContent;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the session only when flowState + 77 is even and, after readInterstitialAdSession
     * has updated flowState, flowState + 97 is also even. Otherwise ArithmeticException or
     * NullPointerException is thrown.
     */
    static AdSession getInterstitialAdSession(InterstitialAd ad) {
        int i = flowState + 77;
        flowCounter = i % 128;
        int branch = i % 2 != 0 ? 0 : 1;
        AdSession session = readInterstitialAdSession(ad);
        if (branch != 0) {
            int next = flowState + 97;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 25 : 53) != 25) {
                return session;
            }
            try {
                throw new NullPointerException();
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * readContent changes only flowState, so flowCounter + 123 here has the same parity as
     * flowCounter + 103 inside readContent. An even flowCounter passes both checks and the text is
     * returned.
     */
    static String getContent(AdContent content) {
        flowState = (flowCounter + 95) % 128;
        String s = readContent(content);
        int i = flowCounter + 123;
        flowState = i % 128;
        if ((i % 2 == 0 ? 53 : 43) != 53) {
            return s;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads info.getDemandSource(). An odd flowCounter + 85 returns it; an even one throws
     * ArithmeticException.
     */
    private static String readDemandSource(CreativeInfo info) {
        int i = flowCounter + 85;
        flowState = i % 128;
        int branch = i % 2 == 0 ? 0 : 1;
        String demandSource = info.getDemandSource();
        if (branch != 0) {
            return demandSource;
        }
        try {
            throw new ArithmeticException("divide by zero");
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads view.getPlacementId(). An odd flowCounter + 15 yields marker 70 and returns; an even
     * one throws NullPointerException.
     */
    private static String getInlinePlacementIdValue(InlineAdView view) {
        flowState = (flowCounter + 17) % 128;
        String placementId = view.getPlacementId();
        int i = flowCounter + 15;
        flowState = i % 128;
        if ((i % 2 == 0 ? 46 : 70) == 70) {
            return placementId;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the VAST listener through applyVastListener. From flowState 1: 22 is even, so branch is
     * 0. applyVastListener then sees 76 and returns after setting flowState to 29, and this method
     * returns normally.
     */
    static void setVastListener(VASTController controller, VASTController.VASTControllerListener listener) {
        int i = flowState + 21;
        flowCounter = i % 128;
        int branch = i % 2 != 0 ? 1 : 0;
        applyVastListener(controller, listener);
        if (branch != 1) {
            return;
        }
        try {
            throw new NullPointerException();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the version from YASAds.getSDKInfo() on both paths, without going through getSdkInfo
     * or its counter steps.
     */
    @Override
    public final String getVersion() {
        int i = flowCounter + 49;
        flowState = i % 128;
        String version;
        // An odd flowCounter + 49 returns the version. An even sum reads it and then enters the
        // null-array block.
        if ((i % 2 == 0 ? 36 : 61) != 36) {
            version = YASAds.getSDKInfo().version;
        } else {
            version = YASAds.getSDKInfo().version;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return version;
    }

    // Maps an encoded class name to the matching Yahoo Ads SDK class, or null if unknown.
    @Override
    final Class findClass(String name) {
        // A lookup also steps flowState, so calling findClass changes the state later accessors
        // see.
        flowState = (flowCounter + 59) % 128;
        // The switch keys on String.hashCode, and each case still compares against the decoded
        // name with equals, because different strings can share a hash. An empty or unknown name
        // reaches default.
        int hashCode = name.hashCode();
        // Used only as the false value of one equality ternary further down.
        int noMatch = 48;
        int classIndex;
        // A successful match sets classIndex and leaves this labeled block with break lookup. A
        // plain break out of the switch, for a hash hit whose text differs or an unknown hash,
        // falls through to the -1 assignment.
        lookup: {
            switch (hashCode) {
                // A name with this hash that equals its decoded candidate becomes index 2, which
                // the second switch maps to WebViewActivity.
                case -1985702360:
                    {
                        int length = KeyEvent.normalizeMetaState(0) + 15;
                        // key is cast to char, so only the low 16 bits of the computed int reach
                        // decodeString; the same holds for every key argument in this method.
                        char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        float maxVolume = AudioTrack.getMaxVolume();
                        // Length, key and offset here come from platform calls evaluated at each
                        // lookup, so each comparison decodes its candidate name afresh.
                        if (name.equals(decodeString(length, key, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43).intern())) {
                            classIndex = 2;
                            break lookup;
                        }
                        break;
                    }
                case -1930600868:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                        if (name.equals(decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16,
                                (char) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1),
                                ImageFormat.getBitsPerPixel(0) + 626).intern())) {
                            // Index 29 maps to YASActivity.YASActivityConfig below.
                            classIndex = 29;
                            break lookup;
                        }
                        break;
                    }
                case -1863073574:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (name.equals(decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 11,
                                (char) (46337 - ImageFormat.getBitsPerPixel(0)),
                                487 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                            // Some matching cases also step a counter before leaving, so which
                            // branch later accessors take can depend on which name was looked up.
                            flowState = (flowCounter + 91) % 128;
                            classIndex = 20;
                            break lookup;
                        }
                        break;
                    }
                case -1684405659:
                    // A match here yields index 18, the YASAds class itself.
                    if (name.equals(decodeString(TextUtils.indexOf("", '0') + 7, (char) (Color.rgb(0, 0, 0) + 16777216),
                            474 - TextUtils.indexOf("", "")).intern())) {
                        classIndex = 18;
                        break lookup;
                    }
                    break;
                case -1628275736:
                    if (name.equals(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 7,
                            (char) (60815 - (ViewConfiguration.getTouchSlop() >> 8)), Color.green(0) + 480).intern())) {
                        int step = flowState + 75;
                        flowCounter = step % 128;
                        // The index chosen here depends on the parity of flowState + 75 at the
                        // time of the lookup.
                        if (step % 2 != 0) {
                            classIndex = 9;
                            break lookup;
                        }
                        classIndex = 19;
                        break lookup;
                    }
                    break;
                case -1275452944:
                    {
                        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        if (name.equals(decodeString(length, (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "") + 678).intern())) {
                            classIndex = 32;
                            break lookup;
                        }
                        break;
                    }
                case -1205394009:
                    {
                        // classIndex is set to 10 before the comparison. If the names differ, the
                        // plain break leads to the -1 assignment, which replaces it.
                        classIndex = 10;
                        int length = 18 - KeyEvent.getDeadChar(0, 0);
                        char key = (char) (ImageFormat.getBitsPerPixel(0) + 2575);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if ((name.equals(decodeString(length, key,
                                292 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                                .intern()) ? 56 : 30) != 56) {
                            break;
                        }
                        break lookup;
                    }
                case -1041559633:
                    // A match yields index 35, which the second switch maps to WaterfallResult.
                    if (name.equals(decodeString(14 - ExpandableListView.getPackedPositionChild(0L), (char) Color.alpha(0),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 721).intern())) {
                        classIndex = 35;
                        break lookup;
                    }
                    break;
                case -934975289:
                    {
                        int length = ExpandableListView.getPackedPositionChild(0L) + 24;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (name.equals(decodeString(length, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 47865),
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 514).intern())) {
                            flowCounter = (flowState + 73) % 128;
                            classIndex = 22;
                            break lookup;
                        }
                        break;
                    }
                case -744650788:
                    if (name.equals(decodeString(android.os.Process.getGidForName("") + 23,
                            (char) (53610 - TextUtils.getTrimmedLength("")),
                            656 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        classIndex = 31;
                        break lookup;
                    }
                    break;
                case -716864842:
                    if (name.equals(decodeString(TextUtils.lastIndexOf("", '0') + 10,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 553 - View.resolveSize(0, 0))
                            .intern())) {
                        classIndex = 24;
                        break lookup;
                    }
                    break;
                case -709745342:
                    // The equals result is first turned into 50 or 96 and then compared. Only 50,
                    // meaning a match, reaches index 1, which maps to YASActivity.
                    if ((name.equals(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 33,
                            (char) (12708 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            ImageFormat.getBitsPerPixel(0) + 12).intern()) ? 50 : 96) != 50) {
                        break;
                    }
                    flowCounter = (flowState + 53) % 128;
                    classIndex = 1;
                    break lookup;
                case -550936197:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // The test is negated, so a mismatch breaks out of the switch first, and
                        // only an equal name goes on to step flowState and take index 4
                        // (VASTActivity).
                        if (!name.equals(decodeString(13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39130),
                                TextUtils.getTrimmedLength("") + 111).intern())) {
                            break;
                        }
                        flowState = (flowCounter + 13) % 128;
                        classIndex = 4;
                        break lookup;
                    }
                case -498709917:
                    {
                        int length = 22 - TextUtils.getTrimmedLength("");
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (name.equals(decodeString(length,
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                423 - TextUtils.indexOf("", "", 0)).intern())) {
                            classIndex = 16;
                            break lookup;
                        }
                        break;
                    }
                case -305273429:
                    if (name.equals(decodeString(50 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.getCapsMode("", 0, 0) + 123)
                            .intern())) {
                        int step = flowCounter + 93;
                        flowState = step % 128;
                        // The index chosen here depends on the parity of flowCounter + 93 at
                        // lookup time.
                        if (step % 2 == 0) {
                            classIndex = 2;
                            break lookup;
                        }
                        classIndex = 5;
                        break lookup;
                    }
                    break;
                case -127691628:
                    if (name.equals(decodeString(TextUtils.indexOf("", '0') + 30, (char) TextUtils.getCapsMode("", 0, 0),
                            View.getDefaultSize(0, 0) + 445).intern())) {
                        classIndex = 17;
                        break lookup;
                    }
                    break;
                case -94572171:
                    // A match maps through 4 to index 11 (YASAdsMRAIDWebView); a mismatch gives
                    // noMatch and breaks out.
                    if ((name.equals(decodeString(40 - View.resolveSizeAndState(0, 0, 0), (char) View.resolveSize(0, 0),
                            309 - TextUtils.getTrimmedLength("")).intern()) ? 4 : noMatch) != 4) {
                        break;
                    }
                    classIndex = 11;
                    break lookup;
                case 19250561:
                    {
                        int length = Color.green(0) + 12;
                        char key = (char) (ExpandableListView.getPackedPositionType(0L) + 41576);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A match yields index 8, mapped to InlineAdView.
                        if (name.equals(decodeString(length, key, 238 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                            classIndex = 8;
                            break lookup;
                        }
                        break;
                    }
                case 60535239:
                    if (name.equals(decodeString(21 - MotionEvent.axisFromString(""),
                            (char) (MotionEvent.axisFromString("") + 53961),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 580).intern())) {
                        int step = flowState + 43;
                        flowCounter = step % 128;
                        // The index chosen here depends on the parity of flowState + 43 at lookup
                        // time.
                        if (step % 2 != 0) {
                            classIndex = 3;
                            break lookup;
                        }
                        classIndex = 27;
                        break lookup;
                    }
                    break;
                case 250475836:
                    {
                        int length = 41 - MotionEvent.axisFromString("");
                        char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 62632);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (name.equals(decodeString(length, key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 248).intern())) {
                            classIndex = 9;
                            break lookup;
                        }
                        break;
                    }
                case 282975770:
                    if (name.equals(decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 52,
                            (char) (View.resolveSize(0, 0) + 16195), View.MeasureSpec.getSize(0) + 59).intern())) {
                        classIndex = 3;
                        break lookup;
                    }
                    break;
                case 316592339:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // currentThreadTimeMillis is compared with -1 rather than 0, so its sign
                        // test differs from the uptime-based cases.
                        if (name.equals(decodeString(10
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) Color.green(0), Color.red(0) + 562).intern())) {
                            classIndex = 25;
                            break lookup;
                        }
                        break;
                    }
                case 320151695:
                    {
                        int length = TextUtils.getTrimmedLength("") + 14;
                        char key = (char) (46495 - AndroidCharacter.getMirror('0'));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decodeString(length, key,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 408)
                                .intern())) {
                            classIndex = 15;
                            break lookup;
                        }
                        break;
                    }
                case 562184145:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (name.equals(decodeString(44 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) View.combineMeasuredStates(0, 0), 193 - ImageFormat.getBitsPerPixel(0)).intern())) {
                            classIndex = 7;
                            break lookup;
                        }
                        break;
                    }
                case 658170611:
                    if (name.equals(decodeString(15 - TextUtils.indexOf("", ""), (char) (Gravity.getAbsoluteGravity(0, 0) + 34504),
                            ExpandableListView.getPackedPositionChild(0L) + 539).intern())) {
                        flowCounter = (flowState + 81) % 128;
                        classIndex = 23;
                        break lookup;
                    }
                    break;
                case 791823967:
                    {
                        int length = View.getDefaultSize(0, 0) + 21;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decodeString(length,
                                (char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                TextUtils.indexOf("", "", 0, 0) + 173).intern())) {
                            classIndex = 6;
                            break lookup;
                        }
                        break;
                    }
                case 1082677956:
                    // Negated test: a differing name breaks out, and an equal name yields 33,
                    // which maps to WebController.WebControllerListener.
                    if (!name.equals(decodeString(21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (ViewConfiguration.getEdgeSlop() >> 16), 691 - Gravity.getAbsoluteGravity(0, 0))
                            .intern())) {
                        break;
                    }
                    classIndex = 33;
                    break lookup;
                case 1229221076:
                    // The marker is 34 on a match and 8 otherwise, so only a match reaches index
                    // 36 (VASTVideoView).
                    if ((name.equals(decodeString(13 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            TextUtils.getTrimmedLength("") + 736).intern()) ? 34 : 8) != 8) {
                        classIndex = 36;
                        break lookup;
                    }
                    break;
                case 1327838359:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (name.equals(decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), Color.alpha(0) + 602)
                                .intern())) {
                            classIndex = 28;
                            break lookup;
                        }
                        break;
                    }
                case 1376601446:
                    if (name.equals(decodeString(35 - ExpandableListView.getPackedPositionGroup(0L),
                            (char) (44360 - TextUtils.lastIndexOf("", '0', 0, 0)),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 362).intern())) {
                        classIndex = 13;
                        break lookup;
                    }
                    break;
                case 1580628368:
                    if (name.equals(decodeString((android.os.Process.myTid() >> 22) + 16,
                            (char) (24463 - TextUtils.getOffsetBefore("", 0)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 499).intern())) {
                        classIndex = 21;
                        break lookup;
                    }
                    break;
                case 1629516599:
                    {
                        int length = Gravity.getAbsoluteGravity(0, 0) + 9;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (name.equals(decodeString(length, (char) (2226 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (byte) KeyEvent.getModifierMetaStateMask() + 572).intern())) {
                            classIndex = 26;
                            break lookup;
                        }
                        break;
                    }
                case 1715070728:
                    if (name.equals(decodeString(14 - View.MeasureSpec.getSize(0),
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 43190),
                            TextUtils.indexOf("", '0', 0, 0) + 643).intern())) {
                        classIndex = 30;
                        break lookup;
                    }
                    break;
                case 1790335218:
                    if ((name.equals(decodeString(9 - Color.green(0), (char) (44510 - TextUtils.indexOf("", '0', 0)),
                            712 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()) ? 44 : 40) != 40) {
                        classIndex = 34;
                        break lookup;
                    }
                    break;
                case 1836825076:
                    if (name.equals(decodeString(MotionEvent.axisFromString("") + 14,
                            (char) (TextUtils.indexOf("", "", 0, 0) + 55735),
                            349 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        int step = flowState + 43;
                        flowCounter = step % 128;
                        // The index chosen here depends on the parity of flowState + 43 at lookup
                        // time.
                        classIndex = step % 2 != 0 ? 69 : 12;
                        break lookup;
                    }
                    break;
                case 1942105373:
                    if ((name.equals(decodeString(Color.green(0) + 12, (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            KeyEvent.normalizeMetaState(0) + 397).intern()) ? 37 : 87) != 87) {
                        classIndex = 14;
                        break lookup;
                    }
                    break;
                case 2105422458:
                    {
                        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 12;
                        char key = (char) (4803 - TextUtils.indexOf("", '0'));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // A match turns into marker 2 and index 0, which maps to YASActivity. Any
                        // other result breaks out of the switch.
                        if ((name.equals(decodeString(length, key, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)
                                .intern()) ? 2 : 32) != 2) {
                            break;
                        }
                        classIndex = 0;
                        break lookup;
                    }
                default:
                    break;
            }
            // Reached only through a plain break from the switch, marking the name as unknown to
            // this bridge.
            classIndex = -1;
        }
        // Indices 0 to 13 come in pairs, and both members of a pair map to the same class. Indices
        // 14 to 36 map one to one, and any other value, including -1, returns null.
        switch (classIndex) {
            case 0:
            case 1:
                return YASActivity.class;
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
                return YASAdsMRAIDWebView.class;
            case 12:
            case 13:
                return YASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return YASAds.class;
            case 19:
                return SDKInfo.class;
            case 20:
                return YASPlacement.class;
            case 21:
                return InlineAdView.InlineAdListener.class;
            case 22:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 23:
                return InlineAdAdapter.class;
            case 24:
                return AdContent.class;
            case 25:
                return AdSession.class;
            case 26:
                return DataStore.class;
            case 27:
                return InterstitialWebAdapter.class;
            case 28:
                return InterstitialVASTAdapter.class;
            case 29:
                return YASActivity.YASActivityConfig.class;
            case 30:
                return VASTController.class;
            case 31:
                return VASTController.VASTControllerListener.class;
            case 32:
                return WebController.class;
            case 33:
                return WebController.WebControllerListener.class;
            case 34:
                return Waterfall.class;
            case 35:
                return WaterfallResult.class;
            case 36:
                return VASTVideoView.class;
            // null tells the caller that this bridge has no class for the name.
            default:
                return null;
        }
    }

    // Registers the functions exposed by this bridge under their encoded names.
    @Override
    final Map<String, BridgeBase.Handler> getHandlers() {
        // A new map is built on every call, and each put decodes and interns its key. If two keys
        // decoded to equal strings, the later put would replace the earlier handler.
        Map<String, BridgeBase.Handler> map = new HashMap<>();
        YASAdsBridge bridge = this;
        // Length, key and offset for each handler key are computed from platform calls each time
        // getHandlers runs, in the same way as the findClass candidates.
        map.put(decodeString(9 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) (12725 - TextUtils.getOffsetAfter("", 0)),
                -16776467 - Color.rgb(0, 0, 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Ignores both the argument list and the call context and returns the site id from
                // YASAds.
                return YASAdsBridge.getSiteId();
            }
        });
        int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        map.put(decodeString(length, (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 15939),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 758).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Returns the SDKInfo object itself, not just its version string as getVersion
                // does.
                return YASAdsBridge.getSdkInfo();
            }
        });
        int length1 = (ViewConfiguration.getTapTimeout() >> 16) + 26;
        char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 39251);
        float minVolume = AudioTrack.getMinVolume();
        map.put(decodeString(length1, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 768).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Takes the ad from index 0. An empty list throws IndexOutOfBoundsException, and a
                // value of another type throws ClassCastException, before any SDK call.
                return YASAdsBridge.getPlacementId((InterstitialAd) list.get(0));
            }
        });
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24,
                (char) (Gravity.getAbsoluteGravity(0, 0) + 61368), 794 - TextUtils.indexOf("", "")).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Same argument rule as the placement-id handler: index 0 must hold an
                // InterstitialAd.
                return YASAdsBridge.getInterstitialAdSession((InterstitialAd) list.get(0));
            }
        });
        int length2 = Color.alpha(0) + 20;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(decodeString(length2, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                MotionEvent.axisFromString("") + 819).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Index 0 must hold an InlineAdView; the placement id is read through
                // getInlinePlacementIdValue.
                return YASAdsBridge.getInlinePlacementId((InlineAdView) list.get(0));
            }
        });
        map.put(decodeString((KeyEvent.getMaxKeyCode() >> 16) + 18, (char) Color.green(0), 838 - Color.green(0)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Returns the inline view's AdSession via readInlineAdSession.
                return YASAdsBridge.getInlineAdSession((InlineAdView) list.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decodeString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14,
                (char) (ViewConfiguration.getTouchSlop() >> 8), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 856)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Index 0 must hold a YASPlacement; the CreativeInfo it returns can be fed to the
                // creative-id and demand-source handlers.
                return YASAdsBridge.fetchCreativeInfo((YASPlacement) list.get(0));
            }
        });
        map.put(decodeString(13 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) View.getDefaultSize(0, 0),
                -16776345 - Color.rgb(0, 0, 0)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Reads the creative id from a CreativeInfo, such as one returned by the
                // creative-info handler.
                return YASAdsBridge.getCreativeId((CreativeInfo) list.get(0));
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14,
                (char) (50665 - (android.os.Process.myTid() >> 22)), 883 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Reads the demand source from a CreativeInfo.
                return YASAdsBridge.getDemandSource((CreativeInfo) list.get(0));
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(decodeString(32 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16), TextUtils.lastIndexOf("", '0', 0) + 900)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Index 0 must hold an InterstitialWebAdapter; the AdContent it yields is the
                // input the content and metadata handlers expect.
                return YASAdsBridge.getAdContent((InterstitialWebAdapter) list.get(0));
            }
        });
        int length3 = AndroidCharacter.getMirror('0') - 20;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        map.put(decodeString(length3, (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                931 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // The VAST counterpart of the web-adapter handler; it also returns AdContent.
                return YASAdsBridge.getVastAdContent((InterstitialVASTAdapter) list.get(0));
            }
        });
        map.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 10, (char) KeyEvent.getDeadChar(0, 0),
                958 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Returns the AdContent's content string through readContent.
                return YASAdsBridge.getContent((AdContent) list.get(0));
            }
        });
        int length4 = KeyEvent.normalizeMetaState(0) + 11;
        float pointLength = PointF.length(0.0F, 0.0F);
        map.put(decodeString(length4, (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 58597), 968 - View.resolveSize(0, 0))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Returns the metadata map as a raw Map.
                return YASAdsBridge.getMetadata((AdContent) list.get(0));
            }
        });
        int length5 = (android.os.Process.myTid() >> 22) + 25;
        char key1 = (char) TextUtils.indexOf("", "", 0);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        map.put(decodeString(length5, key1, (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 979).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                // Expects the controller at index 0 and the listener at index 1, so the list needs
                // at least two entries. It returns null because setting the listener yields no
                // value.
                YASAdsBridge.setVastListener((VASTController) list.get(0), (VASTController.VASTControllerListener) list.get(1));
                return null;
            }
        });
        // Building the handler map ends by updating flowCounter, so a getHandlers call shifts the
        // counters that later accessor calls start from.
        YASAdsBridge.flowCounter = (flowState + 91) % 128;
        return map;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the original Throwable propagates unchanged.
        // The declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
