/*
 * Adapters that turn the EventRecorder calls of a web-view tracker into plain callbacks, so an
 * owner can pass each event on to its own reporter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Holds no state and cannot be instantiated. Its nested adapter lets a subclass receive a WebView
 * tracker's events through plain callbacks. The subclass implements the eight abstract on methods,
 * and the tracker calls it through the EventRecorder interface.
 */
final class EventBridge {
    private EventBridge() {
    }

    // Maps each record* call to the matching on* callback with the same arguments.
    abstract static class ViewEventCallback implements EventRecorder<WebView, Activity> {
        /**
         * The view and activity parameters are widened to Object, so a subclass gets the WebView
         * and Activity without their static types. The event JSON is passed through unchanged.
         */
        public abstract void onStart(JSONObject event, Object view, Object activity);

        public abstract void onStop(JSONObject event, Object view, Object activity);

        public abstract void onResume(JSONObject event, Object view, Object activity);

        /**
         * The four-argument forms take the extra reason object between the view and the activity.
         */
        public abstract void onResume(JSONObject event, Object view, Object data, Object activity);

        public abstract void onFailure(JSONObject event, Object view, Object activity);

        public abstract void onFailure(JSONObject event, Object view, Object data, Object activity);

        public abstract void onFinish(JSONObject event, Object view, Object activity);

        public abstract void onFinish(JSONObject event, Object view, Object data, Object activity);

        @Override
        public void recordStart(JSONObject data, WebView context, Activity key) {
            onStart(data, context, key);
        }

        @Override
        public void recordStop(JSONObject data, WebView context, Activity key) {
            onStop(data, context, key);
        }

        @Override
        public void recordResume(JSONObject data, WebView context, Activity key) {
            onResume(data, context, key);
        }

        @Override
        public void recordResume(JSONObject data, WebView context, Object reason, Activity key) {
            // Argument order is kept: the reason object goes third and the activity last. The same
            // holds for the failure and finish forms below.
            onResume(data, context, reason, key);
        }

        @Override
        public void recordFailure(JSONObject data, WebView context, Activity key) {
            onFailure(data, context, key);
        }

        @Override
        public void recordFailure(JSONObject data, WebView context, Object reason, Activity key) {
            onFailure(data, context, reason, key);
        }

        @Override
        public void recordFinish(JSONObject data, WebView context, Activity key) {
            onFinish(data, context, key);
        }

        @Override
        public void recordFinish(JSONObject data, WebView context, Object reason, Activity key) {
            onFinish(data, context, reason, key);
        }
    }
}
