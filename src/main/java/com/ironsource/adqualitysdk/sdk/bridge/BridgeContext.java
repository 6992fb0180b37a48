/*
 * The interpreter frame of one ad request: besides the frame's own parts it holds the request,
 * its placement config and the request's JSON data, which the script function libraries read
 * and fill, and it runs work the scripts hand it on the SDK's worker thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BridgeContext extends Callback {
    private final AdRequest request;
    private final RequestConfig placement;
    private final JSONObject jsonData;

    BridgeContext(String logTag, Context appContext, Callback scope, Map<String, FunctionNode> functions,
            RequestContext environment, Invocable fallbackInvoker, AdRequest request, RequestConfig placement,
            JSONObject jsonData) {
        super(logTag, appContext, scope, functions, environment, fallbackInvoker);
        this.request = request;
        this.placement = placement;
        this.jsonData = jsonData != null ? jsonData : new JSONObject();
    }

    public AdRequest getRequest() {
        return request;
    }

    public RequestConfig getPlacement() {
        return placement;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void putData(String key, JSONObject data) {
        try {
            jsonData.put(key, data);
        } catch (JSONException e) {
            Logger.error(getLogTag(), e.getMessage(), e);
        }
    }

    public void submit(Runnable work) {
        TaskRunner.post(work);
    }
}
