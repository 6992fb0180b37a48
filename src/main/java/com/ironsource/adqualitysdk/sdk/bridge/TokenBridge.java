/*
 * Bridge for the AppLovin SDK. Its stand-in exposes no members to call, so the bridge resolves the
 * SDK's classes by name, reads the version from the SDK jar's manifest and has no handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

final class TokenBridge extends BridgeBase {
    TokenBridge(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(AppLovinSdk.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, AppLovinSdk.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
