/*
 * One ad network the SDK can watch: the SDK's entry class (loadable only when the app bundles that
 * SDK), two names, a pair of names and a fresh script bridge for one ad unit of the network.
 * installed() lists the networks whose SDK the app carries.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

interface AdCallback {
    Class<?> getSdkClass();

    String getKey();

    String getValue();

    ProbeStrings.StringPair getPair();

    BridgeBase getResult();

    // Every network the SDK knows, kept when DeviceInfo.verifyProvider finds its SDK in the app.
    static List<AdCallback> installed() {
        List<AdCallback> all = Arrays.asList(new AdSdkProvider.TikTokProvider(), new AdSdkProvider.PangleProvider(),
                new AmazonProvider(), new AppLovinProvider(), new InMobiStrings(), new InneractiveStrings(),
                new IronSourceStrings(), new MaioStrings(), new FacebookProbe(), new FairBidProbe(),
                new FiveCorpProbe(), new FyberOfferWallProbe(), new MyTargetInfoProvider(), new UnityInfoProvider(),
                new UnityInfoProvider.UnityFallbackProvider(), new VerizonInfoProvider());
        List<AdCallback> found = new ArrayList<AdCallback>();
        for (AdCallback provider : all) {
            if (DeviceInfo.verifyProvider(provider)) {
                found.add(provider);
            }
        }
        return found;
    }
}
