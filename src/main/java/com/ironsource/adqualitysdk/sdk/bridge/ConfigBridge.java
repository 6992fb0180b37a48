/*
 * Bridge for the Pangle (ByteDance) SDK. Its stand-in exposes no members to call, so the bridge
 * resolves the SDK's classes by name, reads the version from the SDK jar's manifest and has no
 * handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.HashMap;
import java.util.Map;

final class ConfigBridge extends BridgeBase {
    ConfigBridge(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(PAGSdk.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, TTAdSdk.class, PAGSdk.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
