/*
 * The SDK's jobs as the Unity scripts call them through AdQualityUnityBridge. The SDK's hidden strings
 * are blanked in this build, so its init stops where TrackingManager decodes its tag and reports
 * EXCEPTION_ON_INIT; the calls that wait for the init stay waiting.
 */
package com.ironsource.adqualitysdk.sdk.unity.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dornelia.common.MainActivity;
import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.bridge.BridgeFunctions;
import com.ironsource.adqualitysdk.sdk.unity.UnityISAdQualityInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdQualityUnityBridgeTest {

    @Test
    public void initializeReportsItsOutcomeToTheUnityListener() throws Exception {
        // setup() runs create, start and resume on MainActivity before initialize2 is called.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A failure is recorded with its numeric error code, so the final check can compare it
        // against EXCEPTION_ON_INIT's value.
        final List<String> outcomes = new ArrayList<>();
        AdQualityUnityBridge.setInitListener(new UnityISAdQualityInitListener() {
            @Override
            public void adQualitySdkInitSuccess() {
                outcomes.add("success");
            }

            @Override
            public void adQualitySdkInitFailed(int error, String message) {
                outcomes.add("failed " + error);
            }
        });
        AdQualityUnityBridge.initialize2("appKey", "user", true, false, ISAdQualityLogLevel.ERROR, "unity", false,
                ISAdQualityDeviceIdType.values()[0], true);
        // The test polls up to 100 times, 50 ms apart (about five seconds), and idles the main
        // looper on each pass so that callbacks posted there run. The loop stops as soon as any
        // outcome arrives.
        for (int i = 0; i < 100 && outcomes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one outcome is expected, so a success or a second callback also fails the
        // comparison.
        assertEquals(List.of("failed " + ISAdQualityInitError.EXCEPTION_ON_INIT.getValue()), outcomes);
    }

    @Test
    public void consentReachesWhatScriptsRead() {
        // Consent is set in both directions and read back through BridgeFunctions, so a value
        // stuck at either true or false fails.
        AdQualityUnityBridge.setUserConsent2(true);
        assertTrue(BridgeFunctions.hasConsent());
        AdQualityUnityBridge.setUserConsent2(false);
        assertFalse(BridgeFunctions.hasConsent());
    }

    @Test
    public void otherCallsReturnToUnityWithoutThrowing() {
        AdQualityUnityBridge.changeUserId2("user2");
        AdQualityUnityBridge.reportCustomMediationRevenue(1, 1, "placement", 0.5);
        AdQualityUnityBridge.setSegmentFromJson("{\"level\":3}");
    }
}
