/*
 * Posts one queued request off the main thread: its name, pairs and meta as JSON to its endpoint.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

final class TaskQueue$2$1 extends AsyncTask<Object, Object, Object> {
    private static final String TAG = "TaskQueue";

    private final TaskQueue$2 outer;

    TaskQueue$2$1(TaskQueue$2 outer) {
        this.outer = outer;
    }

    // params: name, PairTypes, endpoint, RequestMeta (as TaskQueue$2 passes them).
    @Override
    protected Object doInBackground(Object... params) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", params[0]);
            body.put("pairs", ((PairTypes) params[1]).toJson());
            body.put("meta", ((RequestMeta) params[3]).toJson());
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
            return null;
        }
        return HttpPoster.post(body, (String) params[2]);
    }
}
