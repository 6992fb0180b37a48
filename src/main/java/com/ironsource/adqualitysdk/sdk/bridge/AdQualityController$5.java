/*
 * Builds an ad request for one ad unit when the task executes, and passes it to reportRequest. The
 * call also carries the app key, package name, callback and follow-up task, with the flag set to
 * true. All inputs are kept from construction until execute runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class AdQualityController$5 extends Task {
    private AdQualityController controller;
    private Context context;
    private String adId;
    private BridgeBase adUnit;
    private String appKey;
    private String packageName;
    private AdCallback callback;
    private Task next;
    AdQualityController$5(AdQualityController controller, Context context, String adId, BridgeBase adUnit,
            String appKey, String packageName, AdCallback callback, Task next) {
        super();
        this.controller = controller;
        this.context = context;
        this.adId = adId;
        this.adUnit = adUnit;
        this.appKey = appKey;
        this.packageName = packageName;
        this.callback = callback;
        this.next = next;
    }

    @Override
    public final void execute() {
        // buildRequest uses only the context, ad id and ad unit; the other fields go to the report
        // call.
        AdRequest adrequest = AdQualityController.buildRequest(controller, context, adId, adUnit);
        // next is passed along, so reportRequest decides when the follow-up task runs.
        AdQualityController.reportRequest(controller, context, appKey, packageName, callback, adrequest, true, adUnit, next);
    }

}
