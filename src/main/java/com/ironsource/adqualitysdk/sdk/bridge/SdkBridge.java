package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdView;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoAutomaticListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Maps encrypted names to IronSource mediation classes and to handlers for
 * placement and impression-data calls.
 */
public final class SdkBridge extends BridgeBase {
    // Rolling counters changed on every call; on some parities a call throws.
    private static int tempIndex = 1;
    private static long seedKey = -8906056810131635497L;
    private static int cursor;
    private static char xorKey = 65001;
    private static int mixFactor;
    private static long loopIndex;

    public SdkBridge(String sessionId) {
        super(sessionId);
    }

    @Override
    public final String getVersion() {
        tempIndex = (cursor + 41) % 128;
        final String sdkVersion = IronSourceUtils.getSDKVersion();
        int i = cursor + 25;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            return sdkVersion;
        }
        throw new NullPointerException();
    }

    /**
     * Resolves an encrypted class name to the IronSource class it stands for;
     * unknown names give null.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final Class findClass(String className) {
        tempIndex = (cursor + 79) % 128;
        int currClassNumber = -1;
        switch (className.hashCode()) {
            case -1879025222:
                if (className.equals(decodeString("", 19373 - Color.blue(0)).intern())) {
                    currClassNumber = 19;
                }
                break;
            case -1704786309: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString("",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 34140).intern())) {
                    currClassNumber = 4;
                }
                break;
            }
            case -1678289205:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", TextUtils.lastIndexOf("", '0', 0) + 1,
                        "",
                        (char) (TextUtils.lastIndexOf("", '0') + 1), "").intern())) {
                    currClassNumber = 3;
                }
                break;
            case -1627944928: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                        "",
                        (char) (-16723961 - Color.rgb(0, 0, 0)), "").intern())) {
                    currClassNumber = 11;
                }
                break;
            }
            case -1474736959:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        (byte) KeyEvent.getModifierMetaStateMask() + 1896843144,
                        "",
                        (char) View.MeasureSpec.getSize(0), "").intern())) {
                    tempIndex = (cursor + 51) % 128;
                    cursor = (tempIndex + 69) % 128;
                    currClassNumber = 15;
                }
                break;
            case -1406023077: {
                int axisFromString = MotionEvent.axisFromString("");
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", -1 - axisFromString,
                        "",
                        (char) Drawable.resolveOpacity(0, 0), "").intern())) {
                    currClassNumber = 5;
                }
                break;
            }
            case -1323215337:
                if (className.equals(decodeString("", TextUtils.lastIndexOf("", '0') + 57222).intern())) {
                    currClassNumber = 10;
                }
                break;
            case -1276273849:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", TextUtils.indexOf("", "", 0),
                        "",
                        (char) TextUtils.getTrimmedLength(""), "").intern())) {
                    currClassNumber = 18;
                }
                break;
            case -1115843213: {
                int green = Color.green(0);
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", green,
                        "",
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5911),
                        "").intern())) {
                    int step = cursor + 49;
                    tempIndex = step % 128;
                    currClassNumber = (step % 2 == 0 ? 1 : 0) != 1 ? 17 : 58;
                }
                break;
            }
            case -755171110:
                if (className.equals(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 61837).intern())) {
                    currClassNumber = 14;
                }
                break;
            case -643050252:
                if (className.equals(decodeString("", Color.red(0) + 40459).intern())) {
                    currClassNumber = 7;
                }
                break;
            case -559540471: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decodeString("",
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 58146)
                        .intern())) {
                    currClassNumber = 24;
                }
                break;
            }
            case -498060603:
                if (className.equals(decodeString("", 38321 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    currClassNumber = 1;
                }
                break;
            case 30304559:
                if (className.equals(decodeString("", 22937 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                    currClassNumber = 25;
                }
                break;
            case 149942051: {
                int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", normalizeMetaState,
                        "",
                        (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                        "").intern())) {
                    currClassNumber = 16;
                }
                break;
            }
            case 334118616:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        (android.os.Process.myTid() >> 22) + 834549104,
                        "",
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), "").intern())) {
                    currClassNumber = 21;
                }
                break;
            case 663296747: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        "",
                        (char) (44760 - (ViewConfiguration.getJumpTapTimeout() >> 16)), "").intern())) {
                    currClassNumber = 2;
                }
                break;
            }
            case 779287609:
                if (className.equals(decodeString("", 10530 - TextUtils.indexOf("", '0', 0)).intern())) {
                    currClassNumber = 8;
                }
                break;
            case 1180349927:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", android.os.Process.myPid() >> 22,
                        "",
                        (char) ExpandableListView.getPackedPositionGroup(0L), "").intern())) {
                    currClassNumber = 9;
                }
                break;
            case 1297340448:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        ViewConfiguration.getScrollDefaultDelay() >> 16,
                        "",
                        (char) View.getDefaultSize(0, 0), "").intern())) {
                    currClassNumber = 13;
                }
                break;
            case 1304950957:
                if (className.equals(decodeString("", TextUtils.lastIndexOf("", '0') + 46074).intern())) {
                    currClassNumber = 0;
                }
                break;
            case 1432059210:
                if (className.equals(decodeString("", 50423 - TextUtils.getTrimmedLength("")).intern())) {
                    currClassNumber = 23;
                }
                break;
            case 1517126868: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 215076198,
                        "",
                        (char) (View.MeasureSpec.getMode(0) + 52816), "").intern())) {
                    cursor = (tempIndex + 71) % 128;
                    currClassNumber = 6;
                }
                break;
            }
            case 1910219460:
                if (className.equals(decodeString("",
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 49613).intern())) {
                    currClassNumber = 12;
                }
                break;
            case 1955530641:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", TextUtils.lastIndexOf("", '0', 0) + 1,
                        "",
                        (char) (29597 - TextUtils.getOffsetBefore("", 0)), "").intern())) {
                    currClassNumber = 26;
                }
                break;
            case 2019413793:
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000",
                        429538404 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        "",
                        (char) (ExpandableListView.getPackedPositionGroup(0L) + 2506), "").intern())) {
                    currClassNumber = 20;
                    tempIndex = (cursor + 75) % 128;
                }
                break;
            case 2019599576: {
                int offset = (android.os.Process.myTid() >> 22) + 1413021000;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decryptString("\u0000\u0000\u0000\u0000", offset,
                        "",
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20715),
                        "").intern())) {
                    currClassNumber = 22;
                }
                break;
            }
            default:
                currClassNumber = -1;
                break;
        }
        switch (currClassNumber) {
            case 0: {
                return AbstractAdapter.class;
            }
            case 1: {
                return Placement.class;
            }
            case 2:
            case 3: {
                return ControllerActivity.class;
            }
            case 4:
            case 5: {
                return InterstitialActivity.class;
            }
            case 6:
            case 7: {
                return OpenUrlActivity.class;
            }
            case 8:
            case 9: {
                return IronSourceBannerLayout.class;
            }
            case 10: {
                return ISBannerSize.class;
            }
            case 11: {
                return BannerListener.class;
            }
            case 12: {
                return BannerSmashListener.class;
            }
            case 13: {
                int i = cursor + 23;
                tempIndex = i % 128;
                if (i % 2 != 0) {
                    return InterstitialListener.class;
                }
                throw new ArithmeticException("");
            }
            case 14: {
                return OfferwallListener.class;
            }
            case 15: {
                return RewardedVideoListener.class;
            }
            case 16: {
                return IronSource.class;
            }
            case 17: {
                return ImpressionData.class;
            }
            case 18: {
                return ImpressionDataListener.class;
            }
            case 19:
            case 20: {
                return DTBAdView.class;
            }
            case 21: {
                return LevelPlayBannerListener.class;
            }
            case 22: {
                return LevelPlayInterstitialListener.class;
            }
            case 23: {
                return LevelPlayRewardedVideoAutomaticListener.class;
            }
            case 24: {
                return LevelPlayRewardedVideoListener.class;
            }
            case 25: {
                return LevelPlayRewardedVideoManualListener.class;
            }
            case 26: {
                return AdInfo.class;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    final Map<String, Handler> getHandlers() {
        Map<String, Handler> handlers = new HashMap<>();
        float maxVolume = AudioTrack.getMaxVolume();
        String placementKey = decodeString("",
                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 47268).intern();
        handlers.put(placementKey, new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return callGetPlacementName((Placement) args.get(0));
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        String bannerPlacementKey = decodeString("",
                23099 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern();
        handlers.put(bannerPlacementKey, new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return callGetBannerPlacementName((IronSourceBannerLayout) args.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String impressionDataKey = decryptString("\u0000\u0000\u0000\u0000",
                -1698847737 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                "",
                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern();
        handlers.put(impressionDataKey, new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                return callGetImpressionJson((ImpressionData) args.get(0));
            }
        });
        String addListenerKey = decodeString("", 32602 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        handlers.put(addListenerKey, new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                callAddImpressionListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        String removeListenerKey = decryptString("\u0000\u0000\u0000\u0000", -1 - TextUtils.lastIndexOf("", '0', 0),
                "",
                (char) (View.resolveSizeAndState(0, 0, 0) + 32126), "").intern();
        handlers.put(removeListenerKey, new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext context) {
                callRemoveImpressionListener((ImpressionDataListener) args.get(0));
                return null;
            }
        });
        int i = tempIndex + 99;
        cursor = i % 128;
        if (i % 2 == 0) {
            return handlers;
        }
        throw new ArithmeticException("");
    }

    private static JSONObject getImpressionJson(ImpressionData impressionData) {
        tempIndex = (cursor + 79) % 128;
        JSONObject allData = impressionData.getAllData();
        int i = cursor + 5;
        tempIndex = i % 128;
        if ((i % 2 == 0 ? '=' : ')') != ')') {
            try {
                throw new ArithmeticException("");
            } catch (Throwable error) {
                throw error;
            }
        } else {
            return allData;
        }
    }

    static JSONObject callGetImpressionJson(ImpressionData impressionData) {
        int i = cursor + 61;
        tempIndex = i % 128;
        boolean evenStart = i % 2 == 0;
        JSONObject allData = getImpressionJson(impressionData);
        if (evenStart) {
            int length = ((Object[]) null).length;
        }
        return allData;
    }

    private static String getBannerPlacementName(IronSourceBannerLayout ironSourceBannerLayout) {
        tempIndex = (cursor + 19) % 128;
        String placementName = ironSourceBannerLayout.getPlacementName();
        cursor = (tempIndex + 101) % 128;
        return placementName;
    }

    static String callGetBannerPlacementName(IronSourceBannerLayout ironSourceBannerLayout) {
        cursor = (tempIndex + 39) % 128;
        String placementName = getBannerPlacementName(ironSourceBannerLayout);
        cursor = (tempIndex + 117) % 128;
        return placementName;
    }

    private static String getPlacementName(Placement placement) {
        if (placement == null) {
            return null;
        }
        int i = cursor + 5;
        tempIndex = i % 128;
        boolean evenStart = i % 2 == 0;
        String placementName = placement.getPlacementName();
        if (!evenStart) {
            int step = cursor + 37;
            tempIndex = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return placementName;
        }
        throw new ArithmeticException("");
    }

    static String callGetPlacementName(Placement placement) {
        int i = cursor + 99;
        tempIndex = i % 128;
        boolean evenStart = i % 2 == 0;
        String placementName = getPlacementName(placement);
        if (evenStart) {
            int length = ((Object[]) null).length;
        }
        int step = tempIndex + 117;
        cursor = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return placementName;
    }

    private static String decodeString(String key, int value) {
        char[] chars = key != null ? key.toCharArray() : null;
        synchronized (DecodeCache.lock) {
            DecodeCache.key = value;
            char[] result = new char[chars.length];
            DecodeCache.index = 0;
            for (
                    ; DecodeCache.index < chars.length; DecodeCache.index++
            ) {
                result[DecodeCache.index] = (char) (chars[DecodeCache.index] ^ (DecodeCache.index * DecodeCache.key ^ seedKey));
            }
            return new String(result);
        }
    }

    private static String decryptString(String salt, int offset, String data, char seed, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] saltChars = salt != null ? salt.toCharArray() : null;
        synchronized (KeyState.lock) {
            char[] keyState = keyChars.clone();
            char[] saltState = saltChars.clone();
            try {
                keyState[0] = (char) (seed ^ keyState[0]);
                saltState[2] += (char) offset;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            char[] result = new char[dataChars.length];
            KeyState.index = 0;
            for (
                    ; KeyState.index < dataChars.length; KeyState.index++
            ) {
                int mixSlot = (KeyState.index + 2) % 4;
                int writeSlot = (KeyState.index + 3) % 4;
                KeyState.value = (char) ((keyState[KeyState.index % 4] * 32718 + saltState[mixSlot]) % 65535);
                saltState[writeSlot] = (char) ((keyState[writeSlot] * 32718 + saltState[mixSlot]) / 65535);
                keyState[writeSlot] = KeyState.value;
                result[KeyState.index] = (char) (int) (keyState[writeSlot] ^ dataChars[KeyState.index] ^ loopIndex ^ mixFactor ^ xorKey);
            }
            return new String(result);
        }
    }

    private static void addImpressionListener(ImpressionDataListener impressionDataListener) {
        int i = tempIndex + 63;
        cursor = i % 128;
        int totalBits = i % 2 != 0 ? 26 : 6;
        IronSource.addImpressionDataListener(impressionDataListener);
        if (totalBits != 26) {
            tempIndex = (cursor + 47) % 128;
        } else {
            throw new ArithmeticException("");
        }
    }

    static void callAddImpressionListener(ImpressionDataListener impressionDataListener) {
        int i = cursor + 113;
        tempIndex = i % 128;
        boolean evenStart = i % 2 == 0;
        addImpressionListener(impressionDataListener);
        if (!evenStart) {
            int step = tempIndex + 19;
            cursor = step % 128;
            if (step % 2 == 0) {
                return;
            }
        }
        throw new NullPointerException();
    }

    private static void removeImpressionListener(ImpressionDataListener impressionDataListener) {
        cursor = (tempIndex + 55) % 128;
        IronSource.removeImpressionDataListener(impressionDataListener);
        cursor = (tempIndex + 91) % 128;
    }

    static void callRemoveImpressionListener(ImpressionDataListener impressionDataListener) {
        tempIndex = (cursor + 69) % 128;
        removeImpressionListener(impressionDataListener);
        cursor = (tempIndex + 125) % 128;
    }
}
