/*
 * Bridge for the InMobi SDK. Its stand-in exposes no members to call, so the bridge resolves the
 * SDK's classes by name, reads the version from the SDK jar's manifest and has no handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

final class ColorHolder extends BridgeBase {
    ColorHolder(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(InMobiSdk.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, InMobiSdk.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
