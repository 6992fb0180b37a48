/*
 * Bridge for the Meta Audience Network SDK. Its stand-in exposes no members to call, so the bridge
 * resolves the SDK's classes by name, reads the version from the SDK jar's manifest and has no
 * handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.facebook.ads.AdSettings;

import java.util.HashMap;
import java.util.Map;

final class FacebookResult extends BridgeBase {
    FacebookResult(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(AdSettings.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, AdSettings.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
