/*
 * Bridge for the Fyber Marketplace (Inneractive) SDK. Its stand-in exposes no members to call, so
 * the bridge resolves the SDK's classes by name, reads the version from the SDK jar's manifest and
 * has no handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import java.util.HashMap;
import java.util.Map;

final class NameHolder extends BridgeBase {
    NameHolder(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(InneractiveAdManager.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, InneractiveAdManager.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
