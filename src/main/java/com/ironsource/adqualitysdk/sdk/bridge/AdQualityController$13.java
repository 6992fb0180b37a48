/*
 * Decides per ad unit whether to run it or record it as disabled. The check uses the shared
 * configuration together with the controller's segment store. An enabled unit goes to runAdUnit
 * with a follow-up AdQualityController$13$3 task. A disabled unit gets a fresh JSON state stored
 * under its key, and AdQualityController$13$4 is posted after the configured delay.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

final class AdQualityController$13 extends Task {
    final AdQualityController controller;
    private String key;
    final Context context;
    private String appKey;
    private List adUnits;
    final List queue;
    final Runnable onDone;
    AdQualityController$13(AdQualityController controller, String key, Context context,
            String appKey, List adUnits, List queue, Runnable onDone) {
        super();
        this.controller = controller;
        this.key = key;
        this.context = context;
        this.appKey = appKey;
        this.adUnits = adUnits;
        this.queue = queue;
        this.onDone = onDone;
    }

    @Override
    public final void execute() {
        if (AppConfig.getInstance().isAdUnitEnabled(key, AdQualityController.getSegmentStore(controller))) {
            AdQualityController.runAdUnit(controller, context, appKey, key, adUnits, new AdQualityController$13$3(this));
            return;
        } else {
            JSONObject jsonobject = new JSONObject();
            // markDisabled writes into the same object that is then stored, so the state map holds
            // the disabled marking for this key.
            AdQualityController.markDisabled(controller, key, jsonobject);
            AdQualityController.getAdUnitStates(controller).put(key, jsonobject);
            // The disabled path continues only after AppConfig's delay.
            TaskRunner.postDelayed(new AdQualityController$13$4(this), AppConfig.getInstance().getDelay());
            return;
        }
    }
}
