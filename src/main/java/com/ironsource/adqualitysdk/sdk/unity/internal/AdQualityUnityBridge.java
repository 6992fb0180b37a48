package com.ironsource.adqualitysdk.sdk.unity.internal;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.unity.cipher.CipherState;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONObject;

public class AdQualityUnityBridge {

    private static int opState;
    private static final AdQualityUnityBridge instance;
    private UnityISAdQualityInitListener initListener = null;

    private static Activity getActivity()
    {
        int i = opState + 45;
        opCounter = i % 128;
        if (i % 2 == 0)
        {
            Activity currentActivity = UnityPlayer.currentActivity;
            opCounter = (opState + 55) % 128;
            return currentActivity;
        }
        return UnityPlayer.currentActivity;
    }

    public static void initialize2(final String appKey, final String userId, final boolean setUserId, final boolean testMode, final ISAdQualityLogLevel logLevel, final String initSource, final boolean COPPA, final ISAdQualityDeviceIdType deviceIdType, final boolean shouldObtainListener)
    {
        Activity currentActivity = getActivity();
        ISAdQualityConfig.Builder builder = new ISAdQualityConfig.Builder().setTestMode(testMode).setLogLevel(logLevel);
        if (initSource != null)
        {
            int i = opCounter + 23;
            opState = i % 128;
            builder.setInitializationSource(initSource);
            if (i % 2 != 0)
            {
                throw new ArithmeticException("");
            }
        }
        builder.setCoppa(COPPA);
        builder.setDeviceIdType(deviceIdType);
        if (shouldObtainListener)
            builder.setAdQualityInitListener(new ISAdQualityInitListener() {
                @Override
                public void adQualitySdkInitSuccess() {
                    UnityISAdQualityInitListener listener = accessInitListener();
                    if (listener != null)
                    {
                        listener.adQualitySdkInitSuccess();
                    }
                }

                @Override
                public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    UnityISAdQualityInitListener listener = accessInitListener();
                    if (listener != null)
                    {
                        listener.adQualitySdkInitFailed(error.getValue(), message);
                    }
                }
            });

        if (setUserId)
            builder.setUserId(userId);
        IronSourceAdQuality.getInstance().initialize(currentActivity, appKey, builder.build());
        int step = opState + 73;
        opCounter = step % 128;
        if (step % 2 != 0)
        {
            return;
        }
        throw new ArithmeticException("");
    }

    public static void reportCustomMediationRevenue(final int mediationNetwork, final int adType, String placement, double revenue)
    {
        ISAdQualityCustomMediationRevenue.Builder builder = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.fromInt(mediationNetwork))
                .setAdType(ISAdQualityAdType.fromInt(adType))
                .setPlacement(placement)
                .setRevenue(revenue);
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(builder.build());
        int i = opCounter + 7;
        opState = i % 128;
        if (i % 2 == 0)
        {
            return;
        }
        throw new ArithmeticException("");
    }

    public static void setUserConsent2(final boolean consent)
    {
        int i = opCounter + 13;
        opState = i % 128;
        if (i % 2 == 0)
        {
            IronSourceAdQuality.getInstance().setUserConsent(consent);
            opCounter = (opState + 49) % 128;
            return;
        }
        IronSourceAdQuality.getInstance().setUserConsent(consent);
        throw new NullPointerException();
    }

    public static void changeUserId2(final String userId)
    {
        int i = opCounter + 35;
        opState = i % 128;
        if (i % 2 != 0)
        {
            IronSourceAdQuality.getInstance().changeUserId(userId);
            int length = ((Object[]) null).length;
        }
        else
        {
            IronSourceAdQuality.getInstance().changeUserId(userId);
        }
    }

    public static void setSegmentFromJson(String jsonSegment)
    {
        try
        {
            ISAdQualitySegment.Builder builder = new ISAdQualitySegment.Builder();
            JSONObject json = new JSONObject(jsonSegment);
            Iterator<String> iterator = json.keys();
            opCounter = (opState + 59) % 128;
            while (iterator.hasNext())
            {
                int i = opState + 27;
                opCounter = i % 128;
                String key;
                if (i % 2 != 0)
                {
                    key = iterator.next();
                    if (key.equals(decrypt(4 - Gravity.getAbsoluteGravity(0, 0), "",
                            (byte) (-16777211 - Color.rgb(0, 0, 0))).intern()))
                    {
                        builder.setSegmentName(json.optString(key));
                        continue;
                    }
                }
                else
                {
                    key = iterator.next();
                    if (key.equals(decrypt(2 >>> Gravity.getAbsoluteGravity(1, 1), "",
                            (byte) (-16777211 / Color.rgb(1, 0, 0))).intern()))
                    {
                        builder.setSegmentName(json.optString(key));
                        continue;
                    }
                }
                if (key.equals(decrypt((ViewConfiguration.getScrollDefaultDelay() >> 16) + 3, "",
                        (byte) (TextUtils.getTrimmedLength("") + 76)).intern()))
                {
                    builder.setAge(json.optInt(key));
                    continue;
                }
                int genderLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (key.equals(decrypt(genderLength, "",
                        (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 110)).intern()))
                {
                    opCounter = (opState + 125) % 128;
                    builder.setGender(json.optString(key));
                    continue;
                }
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (key.equals(decrypt((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4,
                        "", (byte) (81 - View.resolveSizeAndState(0, 0, 0))).intern()))
                {
                    builder.setLevel(json.optInt(key));
                    continue;
                }
                if (key.equals(decrypt(4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "",
                        (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 125)).intern()))
                {
                    builder.setInAppPurchasesTotal(json.optDouble(key, -1.0));
                    continue;
                }
                int payingLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8;
                float complexToFloat = TypedValue.complexToFloat(0);
                if (key.equals(decrypt(payingLength, "",
                        (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern()))
                {
                    builder.setIsPaying(json.optInt(key) != 0);
                    continue;
                }
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (key.equals(decrypt((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 15,
                        "", (byte) (TextUtils.getOffsetAfter("", 0) + 113)).intern()))
                {
                    builder.setUserCreationDate(json.optLong(key));
                    continue;
                }
                builder.setCustomData(key, json.optString(key));
            }
            IronSourceAdQuality.getInstance().setSegment(builder.build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        int i = opCounter + 15;
        opState = i % 128;
        if (i % 2 != 0)
        {
            int length = ((Object[]) null).length;
        }
    }

    public static void setInitListener(final UnityISAdQualityInitListener listener)
    {
        int i = opState + 13;
        opCounter = i % 128;
        if (i % 2 == 0)
        {
            getInstance().initListener = listener;
            int length = ((Object[]) null).length;
        }
        else
        {
            getInstance().initListener = listener;
        }
        opCounter = (opState + 19) % 128;
    }

    private static UnityISAdQualityInitListener getInitListener()
    {
        opState = (opCounter + 123) % 128;
        UnityISAdQualityInitListener listener = getInstance().initListener;
        int i = opCounter + 35;
        opState = i % 128;
        if (i % 2 == 0)
        {
            return listener;
        }
        int length = ((Object[]) null).length;
        return listener;
    }

    static UnityISAdQualityInitListener accessInitListener()
    {
        int i = opState + 117;
        opCounter = i % 128;
        if (i % 2 != 0)
        {
            UnityISAdQualityInitListener listener = getInitListener();
            int next = opState + 111;
            opCounter = next % 128;
            if (next % 2 != 0)
            {
                return listener;
            }
            throw new NullPointerException();
        }
        getInitListener();
        throw new NullPointerException();
    }

    private static AdQualityUnityBridge getInstance()
    {
        synchronized (AdQualityUnityBridge.class)
        {
            int i = opCounter + 59;
            opState = i % 128;
            AdQualityUnityBridge obj = instance;
            if (i % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            return obj;
        }
    }
    private static int opCounter;

    // Decodes character pairs by substitution against decodeTable, a square of side decodeModulus.
    private static String decrypt(int count, final String decryptString, final byte decryptByte)
    {
        char[] charTable = decryptString != null ? decryptString.toCharArray() : null;
        String cipherMix;
        synchronized (CipherState.lock)
        {
            char[] charCache = decodeTable;
            char s = decodeModulus;
            char[] result = new char[count];
            try
            {
                if (count % 2 != 0)
                {
                    count--;
                    result[count] = (char)(charTable[count] - decryptByte);
                }
            }
            catch (Throwable e)
            {
                throw new IllegalMonitorStateException();
            }
            if (count > 1)
            {
                for (CipherState.index = 0; CipherState.index < count; CipherState.index += 2)
                {
                    CipherState.first = charTable[CipherState.index];
                    CipherState.second = charTable[CipherState.index+1];
                    if (CipherState.first == CipherState.second)
                    {
                        result[CipherState.index] = (char)(CipherState.first - decryptByte);
                        result[CipherState.index+1] = (char)(CipherState.second - decryptByte);
                    }
                    else
                    {
                        CipherState.firstRow = CipherState.first/s;
                        CipherState.firstColumn = CipherState.first%s;
                        CipherState.secondRow = CipherState.second/s;
                        CipherState.secondColumn = CipherState.second%s;
                        if (CipherState.firstColumn == CipherState.secondColumn)
                        {
                            CipherState.firstRow = (CipherState.firstRow + s-1)%s;
                            CipherState.secondRow = (CipherState.secondRow + s-1)%s;
                            result[CipherState.index] = charCache[CipherState.firstRow*s + CipherState.firstColumn];
                            result[CipherState.index+1] = charCache[CipherState.secondRow*s + CipherState.secondColumn];
                        }
                        else
                        {
                            if (CipherState.firstRow == CipherState.secondRow)
                            {
                                CipherState.firstColumn = (CipherState.firstColumn + s-1)%s;
                                CipherState.secondColumn = (CipherState.secondColumn + s-1)%s;
                                result[CipherState.index] = charCache[CipherState.firstRow*s + CipherState.firstColumn];
                                result[CipherState.index+1] = charCache[CipherState.secondRow*s + CipherState.secondColumn];
                            }
                            else
                            {
                                result[CipherState.index] = charCache[CipherState.firstRow*s + CipherState.secondColumn];
                                result[CipherState.index+1] = charCache[CipherState.secondRow*s + CipherState.firstColumn];
                            }
                        }
                    }
                }
            }
            cipherMix = new String(result);
        }
        return cipherMix;
    }

    static void initCipherTable()
    {
        decodeModulus = '\u0005';
        decodeTable = new char[]{};
    }
static char decodeModulus;
static char[] decodeTable;

static {
    opCounter = 1;
    initCipherTable();
    instance = new AdQualityUnityBridge();
    opCounter = (opState + 49) % 128;
}
}
