/*
 * Bridge for the Unity Ads SDK. Its stand-in exposes no members to call, so the bridge resolves the
 * SDK's classes by name, reads the version from the SDK jar's manifest and has no handlers.
 * CarrierDetail does the same for older Unity Ads builds that only carry the ad-unit activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

import java.util.HashMap;
import java.util.Map;

final class NumberCarrier extends BridgeBase {
    NumberCarrier(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(UnityServices.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, UnityServices.class, AdUnitActivity.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }

    static final class CarrierDetail extends BridgeBase {
        CarrierDetail(String name) {
            super(name);
        }

        @Override
        public String getVersion() {
            return packageVersion(AdUnitActivity.class);
        }

        @Override
        Class<?> findClass(String name) {
            return classNamed(name, AdUnitActivity.class);
        }

        @Override
        Map<String, Handler> getHandlers() {
            return new HashMap<String, Handler>();
        }
    }
}
