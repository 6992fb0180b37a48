/*
 * Receives the events a reporter records about a tracked view: K is the view (context) the event
 * happened in, T the host object it belongs to. The 4-argument forms carry an extra reason object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

interface EventRecorder<K, T> {
    void recordStart(JSONObject data, K context, T key);

    void recordStop(JSONObject data, K context, T key);

    void recordResume(JSONObject data, K context, T key);

    void recordResume(JSONObject data, K context, Object reason, T key);

    void recordFailure(JSONObject data, K context, T key);

    void recordFailure(JSONObject data, K context, Object reason, T key);

    void recordFinish(JSONObject data, K context, T key);

    void recordFinish(JSONObject data, K context, Object reason, T key);
}
