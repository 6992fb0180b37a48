/*
 * The delegate a BaseReporter falls back to when none is set (never set, or cleared on detach):
 * it drops the events, since the reporter has already logged them and no one is listening.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DefaultDelegate<K, T> implements EventRecorder<K, T> {
    @Override
    public void recordStart(JSONObject data, K context, T key) {
    }

    @Override
    public void recordStop(JSONObject data, K context, T key) {
    }

    @Override
    public void recordResume(JSONObject data, K context, T key) {
    }

    @Override
    public void recordResume(JSONObject data, K context, Object reason, T key) {
    }

    @Override
    public void recordFailure(JSONObject data, K context, T key) {
    }

    @Override
    public void recordFailure(JSONObject data, K context, Object reason, T key) {
    }

    @Override
    public void recordFinish(JSONObject data, K context, T key) {
    }

    @Override
    public void recordFinish(JSONObject data, K context, Object reason, T key) {
    }
}
