/*
 * Bridge for the FairBid SDK. Its stand-in exposes no members to call, so the bridge resolves the
 * SDK's classes by name, reads the version from the SDK jar's manifest and has no handlers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.FairBid;

import java.util.HashMap;
import java.util.Map;

final class FairBidResult extends BridgeBase {
    FairBidResult(String name) {
        super(name);
    }

    @Override
    public String getVersion() {
        return packageVersion(FairBid.class);
    }

    @Override
    Class<?> findClass(String name) {
        return classNamed(name, FairBid.class);
    }

    @Override
    Map<String, Handler> getHandlers() {
        return new HashMap<String, Handler>();
    }
}
