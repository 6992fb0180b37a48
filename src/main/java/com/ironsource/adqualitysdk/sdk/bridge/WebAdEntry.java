/*
 * A web ad cached by AdCache: tracks the web views of the activity the ad is shown in. Attaching
 * tracks the current activity with the ad's description as event data; when that activity is
 * destroyed the entry reports the end of the ad (WebViewReporter.recordStop records a finish) and
 * lets the activity go.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONObject;

final class WebAdEntry extends WebViewReporter<Activity> {
    private final WebAdEntryAction action = new WebAdEntryAction(this);
    private JSONObject ad;
    private ActivityLifecycleAdapter adapter;
    Activity activity;

    WebAdEntry(JSONObject ad, ViewProvider provider) {
        super(provider);
        this.ad = ad;
    }

    void setProvider(ViewProvider provider) {
        setListener(provider);
    }

    void update(JSONObject ad) {
        this.ad = ad;
    }

    void setParams(AdParams params) {
        WebViewReporter<Activity>.Options options = new Options();
        params.applyTo(options);
        setOptions(options);
        setDelegate(params);
    }

    // Follows the activity lifecycle through the caller's adapter and the entry's own, and tracks
    // the activity on screen now.
    void attach(ActivityLifecycleAdapter adapter) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        unregister(tracker);
        this.adapter = adapter;
        if (adapter != null) {
            tracker.registerCallbacks(adapter);
        }
        tracker.registerCallbacks(action);
        final Activity current = tracker.getCurrentActivity();
        if (current != null) {
            activity = current;
            final JSONObject data = JsonUtils.copy(ad);
            // The search and the web views are touched on the main thread.
            TaskRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    trackView(data, current, Integer.toHexString(System.identityHashCode(WebAdEntry.this)));
                }
            });
        }
    }

    // Called (through WebAdEntryTask) once the tracked activity is destroyed.
    void release() {
        if (activity != null) {
            recordStop(JsonUtils.copy(ad), null, activity);
            activity = null;
        }
    }

    void detach() {
        unregister(ActivityTracker.getInstance());
        setDelegate(null);
        activity = null;
    }

    private void unregister(ActivityTracker tracker) {
        if (adapter != null) {
            tracker.unregisterCallbacks(adapter);
            adapter = null;
        }
        tracker.unregisterCallbacks(action);
    }

    @Override
    void injectWebViews(Activity host, List<WebView> list) {
        ViewSearch.searchInActivity(host, WebView.class, true, null, null, list);
    }

    @Override
    WebViewAdTracker createAd() {
        return new WebViewBinder();
    }

    // Passes the web-view tracker's events on through this entry, so they carry its identifier
    // and reach its delegate.
    @Override
    EventRecorder<WebView, Activity> createProvider() {
        return new EventBridge.ViewEventCallback() {
            @Override
            public void onStart(JSONObject event, Object view, Object activity) {
                WebAdEntry.this.recordStart(event, view, activity);
            }

            @Override
            public void onStop(JSONObject event, Object view, Object activity) {
                WebAdEntry.this.recordStop(event, view, activity);
            }

            @Override
            public void onResume(JSONObject event, Object view, Object activity) {
                WebAdEntry.this.recordResume(event, view, activity);
            }

            @Override
            public void onResume(JSONObject event, Object view, Object data, Object activity) {
                WebAdEntry.this.recordResume(event, view, data, activity);
            }

            @Override
            public void onFailure(JSONObject event, Object view, Object activity) {
                WebAdEntry.this.recordFailure(event, view, activity);
            }

            @Override
            public void onFailure(JSONObject event, Object view, Object data, Object activity) {
                WebAdEntry.this.recordFailure(event, view, data, activity);
            }

            @Override
            public void onFinish(JSONObject event, Object view, Object activity) {
                WebAdEntry.this.recordFinish(event, view, activity);
            }

            @Override
            public void onFinish(JSONObject event, Object view, Object data, Object activity) {
                WebAdEntry.this.recordFinish(event, view, data, activity);
            }
        };
    }

    @Override
    View findView(Activity host) {
        return host.getWindow().getDecorView();
    }
}
