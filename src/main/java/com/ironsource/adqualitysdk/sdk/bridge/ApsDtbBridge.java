/*
 * Exposes selected classes and accessor calls of the Amazon APS and DTB ad SDKs through a
 * name-based lookup inherited from BridgeBase. findClass turns a requested name into one of those
 * SDK classes by matching its hash and then the text built by decodeString. getHandlers builds a
 * map from names to Handler objects; each unpacks a List of arguments and calls one static
 * accessor or factory at the end of the file. Two wrappers, TaskExecutor and FetchManagerMap,
 * stand in for an SDK ThreadPoolExecutor and a HashMap of DTBFetchManager objects. Before each
 * execute or put they call the owning bridge's dispatch with their CallContext. Names come from
 * three table-driven decoders, and each decoder guards its shared loop counter with a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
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

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds the bridge name only through the BridgeBase constructor. Its own state is the static table
 * and key used by decodeString, filled once in the static initializer.
 */
public final class ApsDtbBridge extends BridgeBase {

    /**
     * Source table for decodeString. Each call reads the slice that begins at its start argument,
     * so start plus length must stay within the 1191 chars allocated in the static block.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by the position inside each decoded string and mixed into every character, so the
     * same stored char decodes differently at different positions.
     */
    private static long charKey;

    static {
        // Runs once at class initialisation. The bytes are viewed as chars, each pair of bytes
        // forming one char in ByteBuffer's default big-endian order.
        char[] chars = new char[1191];
        ByteBuffer.wrap("".getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 1191);
        encodedChars = chars;
        charKey = -6323436253713162641L;
    }

    /**
     * Passes the ad network name straight to BridgeBase. No other instance state is set here; the
     * two wrapper classes reach this instance through their owner field.
     */
    public ApsDtbBridge(String bridgeAdNetwork) {
        super(bridgeAdNetwork);
    }

    // Decodes a string from the encoded character table by XOR with the key.
    private static String decodeString(int length, char key, int start) {
        String result;
        // The loop counter lives in the shared StringDecoderState.index rather than in a local, so
        // the lock is needed. Without it, two threads decoding at once would advance each other's
        // index and skip or overwrite characters.
        synchronized (StringDecoderState.lock) {
            char[] chars = new char[length];
            StringDecoderState.index = 0;
            while (StringDecoderState.index < length) {
                // Position i reads encodedChars[start + i] and XORs it with i times charKey and
                // with key; the casts keep only the low 16 bits of the long result. At i = 0 the
                // product is zero, so the first char is XORed with key alone, and from i = 1 on
                // the product term differs at every position. Reading past index 1190 throws
                // ArrayIndexOutOfBoundsException.
                chars[StringDecoderState.index] = (char) (int) (encodedChars[StringDecoderState.index + start]
                        ^ StringDecoderState.index * charKey ^ key);
                StringDecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Resolves a requested name to an SDK class in two steps. The switch picks a case by
     * String.hashCode, then equals compares against the decoded name, so a different string with
     * the same hash still yields null. In each case the length, key and start passed to
     * decodeString are fixed integers combined with an Android framework call, and changing either
     * part changes the slice read and so the expected name. A null str throws NullPointerException
     * at hashCode.
     */
    @Override
    final Class findClass(String str) {
        // Every case returns, so nothing falls through. A hash match with the wrong text returns
        // null at once instead of trying other cases.
        switch (str.hashCode()) {
            case -2133119933:
                // intern() returns the pooled instance of the decoded text. The comparison itself
                // uses equals, so the result does not depend on interning.
                if (str.equals(decodeString(Color.rgb(0, 0, 0) + 16777231, (char) (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getEdgeSlop() >> 16) + 673).intern())) {
                    return ApsAdController.class;
                }
                return null;
            case -2137858584:
                // The length is 12 adjusted by the sign (-1, 0 or 1) of the scroll friction, so
                // the expected name shifts with that setting's sign.
                if (str.equals(decodeString(12 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), (char) Color.argb(0, 0, 0, 0), 204 - (android.os.Process.myPid() >> 22)).intern())) {
                    return DTBAdLoader.class;
                }
                return null;
            case -1987686071:
                if (str.equals(decodeString((int) ((ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1)) + 13), (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 481 - TextUtils.indexOf((CharSequence) "", '0')).intern())) {
                    return DTBAdListener.class;
                }
                return null;
            case -1885106463:
                if (str.equals(decodeString((int) ((PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 11), (char) (android.os.Process.getGidForName("") + 44446), 27 - (android.os.Process.myTid() >> 22)).intern())) {
                    // Several distinct names resolve to one class: DTBActivity, DTBAdActivity,
                    // DTBAdView, DTBInterstitialActivity, ApsAdActivity and
                    // ApsInterstitialActivity each appear in two cases.
                    return DTBActivity.class;
                }
                return null;
            case -1879113962:
                if (str.equals(decodeString(9 - KeyEvent.normalizeMetaState(0), (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 49490), 279 - TextUtils.lastIndexOf((CharSequence) "", '0', 0)).intern())) {
                    return DTBAdSize.class;
                }
                return null;
            case -1879025222:
                if (str.equals(decodeString(8 - MotionEvent.axisFromString(""), (char) View.resolveSize(0, 0), 240 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0, 0)).intern())) {
                    return DTBAdView.class;
                }
                return null;
            case -1554728876: {
                // The CPU-time value is read once into a local and its sign is added to 44. The
                // length argument, and so the expected name, therefore depends on this runtime
                // reading.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString((elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)) + 44, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 94 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    return DTBInterstitialActivity.class;
                }
                return null;
            }
            case -1464660218: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The sign of the elapsed realtime feeds the key character rather than the length,
                // so this reading changes every decoded char of this name.
                if (str.equals(decodeString(28 - android.os.Process.getGidForName(""), (char) ((elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1)) + 14801), (ViewConfiguration.getTapTimeout() >> 16) + 394).intern())) {
                    return DTBAdBaseInterstitialListener.class;
                }
                return null;
            }
            case -1358954558: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString((currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1)) + 14, (char) (1 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), Gravity.getAbsoluteGravity(0, 0) + 311).intern())) {
                    return DTBFetchFactory.class;
                }
                return null;
            }
            case -1293925587:
                if (str.equals(decodeString((int) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23), (char) (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), 71 - Color.alpha(0)).intern())) {
                    return DTBInterstitialActivity.class;
                }
                return null;
            case -1291566264: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(AndroidCharacter.getMirror('0') - 36, (char) (58370 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 742 - (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1))).intern())) {
                    return ApsAdRequest.class;
                }
                return null;
            }
            case -1092884085:
                if (str.equals(decodeString(35 - KeyEvent.keyCodeFromString(""), (char) (16692 - ExpandableListView.getPackedPositionGroup(0L)), 152 - Color.alpha(0)).intern())) {
                    return DTBAdActivity.class;
                }
                return null;
            case -1090060454:
                if (str.equals(decodeString(12 - (android.os.Process.myPid() >> 22), (char) (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), 214 - MotionEvent.axisFromString("")).intern())) {
                    return DTBAdRequest.class;
                }
                return null;
            case -832298225:
                if (str.equals(decodeString((int) (16 - Color.green(0)), (char) (Color.rgb(0, 0, 0) + 16777216), 495 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    // Besides SDK types, the lookup can return this bridge's own wrapper
                    // FetchManagerMap, so callers can name it just as they name the DTB classes.
                    return FetchManagerMap.class;
                }
                return null;
            case -791598050:
                if (str.equals(decodeString((int) (12 - (ViewConfiguration.getZoomControlsTimeout() < 0 ? -1 : (ViewConfiguration.getZoomControlsTimeout() == 0 ? 0 : 1))), (char) (-1 - TextUtils.indexOf((CharSequence) "", '0')), Color.red(0) + 721).intern())) {
                    return ApsAdFormat.class;
                }
                return null;
            case -723985259:
                if (str.equals(decodeString((int) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 11), (char) (AndroidCharacter.getMirror('0') - 48), (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)) + 341).intern())) {
                    return DTBRenderer.class;
                }
                return null;
            case -696695160:
                if (str.equals(decodeString((int) (Color.red(0) + 33), (char) (ViewConfiguration.getLongPressTimeout() >> 16), 37 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    return DTBActivity.class;
                }
                return null;
            case -694845532:
                if (str.equals(decodeString((int) (13 - View.MeasureSpec.getMode(0)), (char) (KeyEvent.getMaxKeyCode() >> 16), AndroidCharacter.getMirror('0') + 91).intern())) {
                    return DTBAdActivity.class;
                }
                return null;
            case -466918522: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString((uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1)) + 22, (char) Color.argb(0, 0, 0, 0), AndroidCharacter.getMirror('0') + 323).intern())) {
                    return DTBAdBaseBannerListener.class;
                }
                return null;
            }
            case -341719851:
                if (str.equals(decodeString((int) (20 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), (char) TextUtils.getTrimmedLength(""), (ViewConfiguration.getJumpTapTimeout() >> 16) + 352).intern())) {
                    return DTBAdBannerListener.class;
                }
                return null;
            case -300800492:
                if (str.equals(decodeString((int) (((AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)) + 16) + 0), (char) View.resolveSize(0, 0), TextUtils.lastIndexOf((CharSequence) "", '0', 0, 0) + 512).intern())) {
                    // The lookup can likewise return the nested TaskExecutor wrapper class defined
                    // below.
                    return TaskExecutor.class;
                }
                return null;
            case -197992833: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeString(22 - TextUtils.lastIndexOf((CharSequence) "", '0', 0), (char) ((elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)) + 51213), 527 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    return ApsInterstitialActivity.class;
                }
                return null;
            }
            case -27446238: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decodeString(21 - View.resolveSizeAndState(0, 0, 0), (char) ((elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1)) - 1), TextUtils.indexOf((CharSequence) "", '0') + 437).intern())) {
                    return DTBAdExpandedListener.class;
                }
                return null;
            }
            case 63478087: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decodeString(6 - (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1)), (char) (Color.argb(0, 0, 0, 0) + 4414), 668 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    return ApsAd.class;
                }
                return null;
            }
            case 66052:
                if (str.equals(decodeString((int) ((ViewConfiguration.getLongPressTimeout() >> 16) + 3), (char) ExpandableListView.getPackedPositionType(0), 666 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))).intern())) {
                    return Aps.class;
                }
                return null;
            case 355568411:
                if (str.equals(decodeString((int) (TextUtils.indexOf((CharSequence) "", (CharSequence) "") + 13), (char) (TextUtils.indexOf((CharSequence) "", '0') + 1), 688 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    return ApsAdListener.class;
                }
                return null;
            case 568188517:
                if (str.equals(decodeString((int) (15 - View.combineMeasuredStates(0, 0)), (char) (58011 - android.os.Process.getGidForName("")), 326 - KeyEvent.keyCodeFromString("")).intern())) {
                    return DTBFetchManager.class;
                }
                return null;
            case 620798166:
                if (str.equals(decodeString((int) (14 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), (char) (View.MeasureSpec.getMode(0) + 27308), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 227).intern())) {
                    return DTBAdResponse.class;
                }
                return null;
            case 788901082:
                if (str.equals(decodeString((int) (13 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), (char) (4508 - (android.os.Process.myTid() >> 22)), 422 - TextUtils.lastIndexOf((CharSequence) "", '0')).intern())) {
                    return DTBAdCallback.class;
                }
                return null;
            case 1036908700:
                if (str.equals(decodeString(TextUtils.getOffsetAfter("", 0) + 14, (char) Color.blue(0), 13 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    return AdRegistration.class;
                }
                return null;
            case 1251356764:
                if (str.equals(decodeString((int) (41 - (ViewConfiguration.getFadingEdgeLength() >> 16)), (char) (27434 - Color.red(0)), 616 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1))).intern())) {
                    return ApsAdActivity.class;
                }
                return null;
            case 1306698049:
                if (str.equals(decodeString((int) (16 - TextUtils.lastIndexOf((CharSequence) "", '0')), (char) TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0), 187 - KeyEvent.keyCodeFromString("")).intern())) {
                    return DTBAdInterstitial.class;
                }
                return null;
            case 1328085269:
                if (str.equals(decodeString((int) (25 - View.getDefaultSize(0, 0)), (char) (Color.green(0) + 26256), 457 - ExpandableListView.getPackedPositionType(0)).intern())) {
                    return DTBAdInterstitialListener.class;
                }
                return null;
            case 1340383521:
                if (str.equals(decodeString((int) (TextUtils.getOffsetBefore("", 0) + 9), (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 845), TextUtils.getCapsMode("", 0, 0) + 732).intern())) {
                    return ApsAdType.class;
                }
                return null;
            case 1340427404:
                if (str.equals(decodeString((int) (9 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0)), (char) (54199 + ExpandableListView.getPackedPositionChild(0)), (ViewConfiguration.getJumpTapTimeout() >> 16) + 656).intern())) {
                    return ApsAdView.class;
                }
                return null;
            case 1600627740:
                if (str.equals(decodeString((int) (20 + ExpandableListView.getPackedPositionType(0)), (char) (37870 - MotionEvent.axisFromString("")), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 701).intern())) {
                    return ApsAdRequestListener.class;
                }
                return null;
            case 1648408950:
                if (str.equals(decodeString((int) ((android.os.Process.myTid() >> 22) + 13), (char) (48239 - Color.alpha(0)), 602 - View.MeasureSpec.getMode(0)).intern())) {
                    return ApsAdActivity.class;
                }
                return null;
            case 1713728997:
                if (str.equals(decodeString((int) (MotionEvent.axisFromString("") + 52), (char) (64981 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1))), 551 - Color.blue(0)).intern())) {
                    return ApsInterstitialActivity.class;
                }
                return null;
            case 2019413793:
                if (str.equals(decodeString((int) (Color.rgb(0, 0, 0) + 16777247), (char) (ViewConfiguration.getTouchSlop() >> 8), 250 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))).intern())) {
                    return DTBAdView.class;
                }
                return null;
            case 2144664800:
                if (str.equals(decodeString((ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1)) + 21, (char) (KeyEvent.keyCodeFromString("") + 26732), (ViewConfiguration.getTapTimeout() >> 16) + 289).intern())) {
                    return DTBAdViewSupportClient.class;
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Builds a fresh HashMap on each call. Each key is a decoded name, and each value is an
     * anonymous Handler that reads positional arguments from list, casts them and calls one
     * accessor below. A list that is too short throws IndexOutOfBoundsException and a wrong
     * element type throws ClassCastException; neither is caught here. If two keys decoded to the
     * same text, the later put would replace the earlier handler.
     */
    @Override
    final Map<String, Handler> getHandlers() {
        // Captured so the anonymous handlers can reach the instance methods createFetchMap and
        // createTaskExecutor; the static accessors need no instance.
        final ApsDtbBridge bridge = this;
        Map<String, Handler> map = new HashMap<>();
        map.put(decodeString(9 - Color.alpha(0), (char) (TextUtils.lastIndexOf((CharSequence) "", '0', 0) + 36748), 752 - TextUtils.indexOf((CharSequence) "", '0', 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // Takes no arguments; list and context are ignored.
                return ApsDtbBridge.getAppKey();
            }
        });
        map.put(decodeString(23 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), (char) Color.red(0), 761 - TextUtils.indexOf((CharSequence) "", '0')).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getFetchFactory();
            }
        });
        map.put(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 18, (char) (60485 - TextUtils.indexOf((CharSequence) "", '0', 0)), (byte) KeyEvent.getModifierMetaStateMask() + 786).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // Element 0 must be a DTBAdResponse; this pattern repeats for every response-based
                // handler that follows.
                return ApsDtbBridge.getBidId((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString(Color.rgb(0, 0, 0) + 16777239, (char) (19474 - Color.blue(0)), 803 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getCrid((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString(26 - (ViewConfiguration.getTapTimeout() >> 16), (char) (ViewConfiguration.getTouchSlop() >> 8), 826 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getImpressionUrl((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString((android.os.Process.myPid() >> 22) + 25, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10107), -16776364 - Color.rgb(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getRenderingMap((DTBAdResponse) list.get(0));
            }
        });
        // Read once before the put so the sign of the CPU time feeds the length argument of this
        // key's decodeString call.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decodeString((elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)) + 27, (char) (ImageFormat.getBitsPerPixel(0) + 1), 876 - android.os.Process.getGidForName("")).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getRenderingBundle((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 37, (char) ((android.os.Process.myTid() >> 22) + 59381), 905 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getVideoCustomParams((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString((ExpandableListView.getPackedPositionForGroup(0) < 0 ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : 1)) + 16, (char) TextUtils.indexOf((CharSequence) "", (CharSequence) ""), Color.alpha(0) + 942).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getDtbAds((DTBAdResponse) list.get(0));
            }
        });
        map.put(decodeString(23 - Color.argb(0, 0, 0, 0), (char) (49839 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0)), 958 - View.getDefaultSize(0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // The only handler that reads two arguments. Element 0 must be a DTBAdResponse and
                // element 1 the DTBAdSize whose price points are requested.
                return ApsDtbBridge.getPricePoints((DTBAdResponse) list.get(0), (DTBAdSize) list.get(1));
            }
        });
        map.put(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 17, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 19262), 981 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getDtbSlotUuid((DTBAdSize) list.get(0));
            }
        });
        map.put(decodeString((int) (15 - TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0)), (char) (11882 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), View.MeasureSpec.getMode(0) + 998).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getDtbAdType((DTBAdSize) list.get(0));
            }
        });
        map.put(decodeString(View.getDefaultSize(0, 0) + 20, (char) TextUtils.getTrimmedLength(""), 1013 - TextUtils.getOffsetBefore("", 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getPubSettings((DTBAdSize) list.get(0));
            }
        });
        map.put(decodeString((int) ((TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)) + 22), (char) ExpandableListView.getPackedPositionType(0), 1032 - MotionEvent.axisFromString("")).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.isInterstitial((DTBAdSize) list.get(0));
            }
        });
        map.put(decodeString((int) (30 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), (char) (12371 - View.MeasureSpec.getSize(0)), 1055 - (android.os.Process.myTid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // Passes context through so the new map's put notifications carry the caller's
                // CallContext. The cast is checked at runtime only against HashMap; its key and
                // value types are erased.
                return bridge.createFetchMap((HashMap<String, DTBFetchManager>) list.get(0), context);
            }
        });
        map.put(decodeString((int) (23 - View.combineMeasuredStates(0, 0)), (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 35878), KeyEvent.getDeadChar(0, 0) + 1085).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // Wraps the given executor's settings in a TaskExecutor bound to this call's
                // context. The wrapper takes over the original's queue object.
                return bridge.createTaskExecutor((ThreadPoolExecutor) list.get(0), context);
            }
        });
        map.put(decodeString((int) (15 - (KeyEvent.getMaxKeyCode() >> 16)), (char) (android.os.Process.myTid() >> 22), 1108 - (android.os.Process.myPid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                // Handlers from here on take an ApsAd as element 0 and return one of its
                // properties.
                return ApsDtbBridge.getApsAdRequest((ApsAd) list.get(0));
            }
        });
        map.put(decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 10, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 48935), 1123 - Color.argb(0, 0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getBidInfo((ApsAd) list.get(0));
            }
        });
        map.put(decodeString(-16777203 - Color.rgb(0, 0, 0), (char) (android.os.Process.myTid() >> 22), ExpandableListView.getPackedPositionType(0) + 1133).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getPricePoint((ApsAd) list.get(0));
            }
        });
        map.put(decodeString((int) (12 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0 ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : 1))), (char) (41366 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))), 1146 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getSlotUuid((ApsAd) list.get(0));
            }
        });
        map.put(decodeString((int) (14 - ((android.os.Process.getThreadPriority(0) + 20) >> 6)), (char) Drawable.resolveOpacity(0, 0), 1157 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.getApsFormat((ApsAd) list.get(0));
            }
        });
        map.put(decodeString((android.os.Process.myTid() >> 22) + 11, (char) (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), 1171 - Color.argb(0, 0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.extractAdRequest((ApsAd) list.get(0));
            }
        });
        map.put(decodeString(ExpandableListView.getPackedPositionType(0L) + 9, (char) (ExpandableListView.getPackedPositionChild(0L) + 1), TextUtils.getOffsetAfter("", 0) + 1182).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext context) {
                return ApsDtbBridge.extractAdView((ApsAd) list.get(0));
            }
        });
        // Callers receive the mutable map. Nothing here caches it, so each call builds the map and
        // decodes every key again.
        return map;
    }

    @Override
    public final String getVersion() {
        // Delegates to the static AdRegistration.getVersion; parseVersionNumber reads the version
        // through this method.
        return AdRegistration.getVersion();
    }

    /**
     * Compiles the decoded pattern on each call and requires it to match the whole version string,
     * since matches() is used rather than find(). On success it returns capturing group 1,
     * otherwise null. The pattern must define at least one group, or group(1) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final String parseVersionNumber() {
        String version = getVersion();
        // Its sign selects the length offset of the decoded pattern, so this value feeds the regex
        // text.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Matcher matcher = Pattern.compile(decodeString((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 13, (char) (2764 - KeyEvent.getDeadChar(0, 0)), TextUtils.lastIndexOf((CharSequence) "", '0', 0, 0) + 1).intern()).matcher(version);
        if (!matcher.matches()) {
            return null;
        }

        return matcher.group(1);
    }

    /**
     * Replacement ThreadPoolExecutor that reports each submitted Runnable to the owning bridge
     * before queuing it. As an inner class it is tied to the enclosing ApsDtbBridge, which owner
     * also holds.
     */
    class TaskExecutor extends ThreadPoolExecutor implements TaskTracker {

        /**
         * Selects which of decodeName's three input forms is read. While useBytes is true, the
         * byte form is used and the other two inputs are ignored.
         */
        private static boolean useBytes = true;
        private static boolean useChars = true;
        /**
         * Subtracted from every table entry that decodeName reads.
         */
        private static int offset = 127;
        /**
         * Lookup table indexed by the shifted input codes; decodeName reads it under the
         * TableDecoderState lock.
         */
        private static char[] table = {};

        /**
         * CallContext given at construction and passed along with every dispatch from execute.
         */
        private CallContext context;
        /**
         * Field initialisers run after super(...) returns, so owner is still null while
         * ThreadPoolExecutor's constructor runs.
         */
        private ApsDtbBridge owner = ApsDtbBridge.this;

        public TaskExecutor(ThreadPoolExecutor executor, CallContext context) {
            // Copies core size, maximum size and keep-alive from the given executor; keep-alive is
            // taken in milliseconds, so sub-millisecond parts are dropped. It reuses the queue
            // object that getQueue returns, so both executors draw from one queue. The thread
            // factory and rejection handler are not copied; this constructor's defaults apply.
            super(executor.getCorePoolSize(), executor.getMaximumPoolSize(), executor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS, executor.getQueue());
            this.context = context;
        }

        // Decodes a string by looking up the reversed input codes in the character table.
        private static String decodeName(int shift, int[] codes, String chars, String bytes) {
            // Only the input chosen by the flags must be non-null; the unused inputs may be null.
            byte[] encodedBytes = bytes != null ? bytes.getBytes(StandardCharsets.ISO_8859_1) : null;
            char[] encodedChars = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (TableDecoderState.lock) {
                // Copied to locals under the lock so the loop reads one consistent table and base.
                char[] source = table;
                int base = offset;
                if (useBytes) {
                    char[] output = new char[TableDecoderState.length = encodedBytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Output position i takes input position length-1-i, so the input is read
                        // back to front. Java bytes are signed, so an ISO-8859-1 byte of 0x80 or
                        // above is negative before shift is added. For example, a byte of -5 with
                        // shift 127 indexes table[122], and base is then subtracted from that
                        // entry.
                        output[TableDecoderState.index] = (char) (source[encodedBytes[TableDecoderState.length - 1 - TableDecoderState.index] + shift] - base);
                        TableDecoderState.index++;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[TableDecoderState.length = encodedChars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Char input subtracts shift instead of adding it. Chars are unsigned, so
                        // a char of 200 with shift 73 indexes table[127].
                        output[TableDecoderState.index] = (char) (source[encodedChars[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - base);
                        TableDecoderState.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    // Fallback when both flags are false: the int array is reversed and shifted
                    // the same way as char input.
                    output[TableDecoderState.index] = (char) (source[codes[TableDecoderState.length - 1 - TableDecoderState.index] - shift] - base);
                    TableDecoderState.index++;
                }
                result = new String(output);
            }
            return result;
        }

        @Override
        public final Object getTarget() {
            // Reports this executor itself as the tracked target, typed as ThreadPoolExecutor
            // through asExecutor.
            return asExecutor();
        }

        private ThreadPoolExecutor asExecutor() {
            return this;
        }

        @Override
        public void execute(Runnable r) {
            // dispatch runs first, on the submitting thread, so the bridge sees the Runnable
            // before it is queued or started. If dispatch throws, super.execute is never reached
            // and the task is not submitted. The dispatch name is decoded again on every call.
            owner.dispatch(this, context, decodeName(127 + KeyEvent.keyCodeFromString(""), null, null, "").intern(), r);
            super.execute(r);
        }
    }

    /**
     * Raw HashMap seeded with an SDK map of DTBFetchManager objects. It notifies the owning bridge
     * on every put before storing the entry.
     */
    class FetchManagerMap extends HashMap implements TaskTracker {

        /**
         * Four 16-bit key words mixed into every round of decodeKey. key0 and key1 enter the step
         * that updates the second char of a block; key2 and key3 enter the step that updates the
         * first.
         */
        private static char key0 = '\ub262';
        private static char key1 = '\ua13d';
        private static char key2 = '\uc3e1';
        private static char key3 = '\udc5a';

        private CallContext context;
        private ApsDtbBridge owner = ApsDtbBridge.this;

        public FetchManagerMap(HashMap<String, DTBFetchManager> map, CallContext context) {
            // Field initialisers run after super(map), so owner and context are still null while
            // the seed entries are copied in.
            super(map);
            this.context = context;
        }

        // Decodes a string by deciphering it in blocks of two characters.
        private static String decodeKey(String encoded, int length) {
            // encoded must have even length, because each pass reads index and index+1; an odd
            // length throws ArrayIndexOutOfBoundsException on the last pass. A null input throws
            // NullPointerException at chars.length.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            String result;
            synchronized (BlockDecoderState.lock) {
                char[] output = new char[chars.length];
                BlockDecoderState.index = 0;
                char[] block = new char[2];
                while (BlockDecoderState.index < chars.length) {
                    block[0] = chars[BlockDecoderState.index];
                    block[1] = chars[BlockDecoderState.index + 1];
                    // The starting sum equals 16 times 40503 reduced modulo 65536: 16 × 40503 =
                    // 648048, and 648048 − 9 × 65536 = 58224. After the 16 subtractions, the sum's
                    // low 16 bits are therefore zero.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        // + binds tighter than ^, so each step XORs three sums: the char plus sum,
                        // the char shifted left 4 plus a key, and the char shifted right 5 plus a
                        // key. The compound assignment truncates the int result to 16 bits. The
                        // second char is updated first, then the first char is updated using the
                        // new second char.
                        block[1] -= block[0] + sum ^ (block[0] << 4) + key0 ^ (block[0] >>> 5) + key1;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + key2 ^ (block[1] >>> 5) + key3;
                        sum -= 40503;
                    }
                    output[BlockDecoderState.index] = block[0];
                    output[BlockDecoderState.index + 1] = block[1];
                    BlockDecoderState.index += 2;
                }
                // length sets how many decoded chars are kept and may be less than the padded
                // block length. A value above chars.length throws StringIndexOutOfBoundsException.
                result = new String(output, 0, length);
            }
            return result;
        }

        @Override
        public final Object getTarget() {
            // Reports this map itself as the tracked target, seen as a HashMap of String to
            // DTBFetchManager.
            return getManagerMap();
        }

        private HashMap<String, DTBFetchManager> getManagerMap() {
            return this;
        }

        @Override
        public Object put(Object key, Object value) {
            // Casts key to String and value to DTBFetchManager; any other types throw
            // ClassCastException before dispatch.
            return putManager((String) key, (DTBFetchManager) value);
        }

        private DTBFetchManager putManager(String key, DTBFetchManager value) {
            // dispatch receives the key and value before they are stored. super.put then returns
            // the previous DTBFetchManager for that key, or null if there was none.
            owner.dispatch(this, context, decodeKey("", 27 + Color.argb(0, 0, 0, 0)).intern(), key, value);
            return (DTBFetchManager) super.put(key, value);
        }
    }

    /**
     * Each accessor below that takes an SDK object calls one getter on it and returns the result
     * unchanged; a null argument throws NullPointerException.
     */
    private static List<DTBAdSize> getDtbAds(DTBAdResponse response) {
        return response.getDTBAds();
    }

    private static DTBFetchFactory getFetchFactory() {
        // Takes no argument and returns whatever the factory's static getInstance yields.
        return DTBFetchFactory.getInstance();
    }

    private static HashMap<String, Object> getRenderingMap(DTBAdResponse response) {
        return response.getRenderingMap();
    }

    private static Bundle getRenderingBundle(DTBAdResponse response) {
        return response.getRenderingBundle();
    }

    private static String getPricePoints(DTBAdResponse response, DTBAdSize size) {
        // size selects which ad size's price points the response returns.
        return response.getPricePoints(size);
    }

    private static Map<String, String> getVideoCustomParams(DTBAdResponse response) {
        return response.getDefaultVideoAdsRequestCustomParams();
    }

    private static String getDtbSlotUuid(DTBAdSize size) {
        return size.getSlotUUID();
    }

    private static String getImpressionUrl(DTBAdResponse response) {
        return response.getImpressionUrl();
    }

    /**
     * Instance method because FetchManagerMap is an inner class that needs this bridge as its
     * owner.
     */
    private FetchManagerMap createFetchMap(HashMap<String, DTBFetchManager> map, CallContext context) {
        return new FetchManagerMap(map, context);
    }

    private static ApsAdFormat getApsFormat(ApsAd ad) {
        return ad.getApsAdFormat();
    }

    private static String getBidId(DTBAdResponse response) {
        return response.getBidId();
    }

    private static AdType getDtbAdType(DTBAdSize size) {
        return size.getDTBAdType();
    }

    private static ApsAdRequest getApsAdRequest(ApsAd ad) {
        return ad.getApsAdRequest();
    }

    /**
     * Instance method for the same reason: the new TaskExecutor binds this bridge as its owner.
     */
    private TaskExecutor createTaskExecutor(ThreadPoolExecutor executor, CallContext context) {
        return new ApsDtbBridge.TaskExecutor(executor, context);
    }

    private static JSONObject getPubSettings(DTBAdSize size) {
        return size.getPubSettings();
    }

    private static boolean isInterstitial(DTBAdSize size) {
        return size.isInterstitialAd();
    }

    private static ApsAdRequest extractAdRequest(ApsAd ad) {
        // Returns the ad's getAdLoader result, typed as ApsAdRequest.
        return ad.getAdLoader();
    }

    private static DTBAdView extractAdView(ApsAd ad) {
        return ad.getAdView();
    }

    private static String getSlotUuid(ApsAd ad) {
        return ad.getSlotUuid();
    }

    private static String getBidInfo(ApsAd ad) {
        return ad.getBidInfo();
    }

    private static String getAppKey() {
        // Static read of the registered app key. Its handler passes no arguments from the call
        // list.
        return AdRegistration.getAppKey();
    }

    private static String getCrid(DTBAdResponse response) {
        return response.getCrid();
    }

    private static String getPricePoint(ApsAd ad) {
        return ad.getPricePoint();
    }

}
