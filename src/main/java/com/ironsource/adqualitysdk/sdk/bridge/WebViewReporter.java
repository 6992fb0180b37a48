/*
 * Base reporter that ties WebViewAdTracker instances to host objects of type T and feeds them the
 * web views found inside each host. Options choose either one tracker per host, kept in a
 * WeakHashMap so the map does not hold hosts in memory, or a single shared tracker. trackView
 * prepares the tracker, gathers web views from subclass injection and the optional ViewProvider,
 * and can install a layout listener that retries the search. It then applies the views and reports
 * through the superclass recordStop, either directly or by posting to TaskRunner's handler.
 * Subclasses supply tracker and provider creation, web view injection and the root view lookup.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewReporter<T> extends BaseReporter {
    /**
     * Used only when perObject is set; the other lookups read the shared `ad` instead.
     */
    private Map<T, WebViewAdTracker> adsByView;
    private WebViewAdTracker ad;
    WebViewReporter<T>.Options options;
    /**
     * Optional source of extra web views; when it is null, only the views from injectWebViews are
     * used.
     */
    private ViewProvider listener;

    public WebViewReporter(ViewProvider provider) {
        adsByView = new WeakHashMap<>();
        options = new Options();
        listener = provider;
    }

    abstract void injectWebViews(T host, List<WebView> webViews);

    abstract WebViewAdTracker createAd();

    abstract EventRecorder<WebView, T> createProvider();

    abstract View findView(T host);

    final void setOptions(WebViewReporter<T>.Options options) {
        this.options = options;
    }

    void processNow(T host) {
        // trackView must already have run for host (or once, in shared mode), because the tracker
        // lookup here is not null-checked.
        recordFailure(new JSONObject(), (options.perObject ? adsByView.get(host) : ad).getWebView(), host);
    }

    @Override
    protected final String getIdentifier(Object tracked) {
        return (options.perObject ? adsByView.get(tracked) : ad).getIdentifier(tracked);
    }

    @Override
    public final void recordStop(final JSONObject object, final Object webView, final Object host) {
        // trackView calls super.recordStop directly, so it reaches the BaseReporter version and
        // not this override, which forwards to recordFinish.
        super.recordFinish(object, (WebView) webView, (T) host);
    }

    final void setListener(ViewProvider provider) {
        listener = provider;
    }

    void trackWithKey(T host, String sessionId) {
        trackView(new JSONObject(), host, sessionId);
    }

    final void trackView(final JSONObject object, final T host, String sessionId) {
        // Tagging counts as on only when it is enabled and the tag is non-empty; an enabled but
        // empty tag gives false.
        boolean tagged = options.tagEnabled && !TextUtils.isEmpty(options.tag);
        WebViewAdTracker tracker;
        if (options.perObject) {
            tracker = adsByView.get(host);
        } else {
            tracker = ad;
        }
        // Trackers are created lazily, and the delegate is set only at creation, never on later
        // calls.
        if (tracker == null) {
            tracker = createAd();
            if (options.perObject) {
                adsByView.put(host, tracker);
            } else {
                ad = tracker;
            }
            tracker.setDelegate(createProvider());
        }
        // Views from an earlier call are cleared and the options applied again, so each call
        // starts from the current Options.
        tracker.clearViews();
        tracker.initialize(options.tag, options.eventNames, tagged, options.skipEmpty, options.withFooter, options.cacheFlag);
        tracker.setSessionId(sessionId);
        // With view collection off, the report is made at once with a null web view and no search
        // is done.
        if (!options.collectViews) {
            super.recordStop(object, (WebView) null, host);
            return;
        }
        ArrayList<WebView> injected = new ArrayList<>();
        injectWebViews(host, injected);
        List<WebView> noViews = new ArrayList<>();
        ViewProvider provider = listener;
        // Views from injection and from the provider are merged; a null provider adds an empty
        // list.
        final List<WebView> webViews = SdkUtils.union(injected, provider != null ? provider.provideViews(host) : noViews);
        // The layout listener is added when nothing was found, or on every call if alwaysListen is
        // set; only injectWebViews is re-run on layout, not the provider.
        if (webViews.isEmpty() || options.alwaysListen) {
            View view = findView(host);
            if (view != null) {
                // Looks for the web views again each time the view is laid out.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View changed, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        List<WebView> found = new ArrayList<>();
                        injectWebViews(host, found);
                        if (!found.isEmpty()) {
                            // The listener removes itself after the first layout that finds web
                            // views, so it applies views at most once, and that late apply makes
                            // no report.
                            changed.removeOnLayoutChangeListener(this);
                            applyWebViews(host, found);
                        }
                    }
                });
            }
            // The report goes out now with a null web view; any views a later layout finds are
            // applied without a second report.
            if (webViews.isEmpty()) {
                super.recordStop(object, (WebView) null, host);
                return;
            }
        }
        if (!options.postToMain) {
            applyWebViews(host, webViews);
            // Reports on the caller's thread, using the first merged web view.
            super.recordStop(object, webViews.get(0), host);
            return;
        }
        // Applying and reporting are both deferred to the handler, so the caller returns before
        // either happens.
        TaskRunner.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                applyWebViews(host, webViews);
                WebViewReporter.super.recordStop(object, webViews.get(0), host);
            }
        });
    }

    /**
     * Callers pass only non-empty lists, which webViews.get(0) below depends on.
     */
    private void applyWebViews(T host, List<WebView> webViews) {
        (options.perObject ? adsByView.get(host) : ad).addViews(webViews);
        // With hasHeader set, the session id is replaced by the first view's hash code in hex, for
        // example 255 becomes "ff".
        if (options.hasHeader) {
            (options.perObject ? adsByView.get(host) : ad).setSessionId(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    /**
     * Fluent settings for trackView; the booleans default to false, tag and eventNames to null,
     * and allowedKeys to an empty list.
     */
    public class Options {
        protected List<String> allowedKeys;
        private List<String> eventNames;
        boolean alwaysListen;
        private boolean postToMain;
        private boolean perObject;
        private boolean tagEnabled;
        private boolean withFooter;
        private boolean collectViews;
        private boolean cacheFlag;
        private boolean hasHeader;
        private boolean skipEmpty;
        private String tag;

        public Options() {
            super();
            allowedKeys = new ArrayList<>();
        }

        public final WebViewReporter<T>.Options setAlwaysListen(boolean enabled) {
            alwaysListen = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setCollectViews(boolean enabled) {
            collectViews = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setAllowedKeys(List<String> keys) {
            // A null list is ignored, so the previous keys stay in place.
            if (keys != null) {
                allowedKeys = keys;
            }
            return this;
        }

        public final WebViewReporter<T>.Options setHasHeader(boolean enabled) {
            hasHeader = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setPerObject(boolean enabled) {
            perObject = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setPostToMain(boolean enabled) {
            postToMain = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setWithFooter(boolean enabled) {
            withFooter = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setCacheFlag(boolean enabled) {
            cacheFlag = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setTag(String text) {
            tag = text;
            return this;
        }

        public final WebViewReporter<T>.Options setSkipEmpty(boolean enabled) {
            skipEmpty = enabled;
            return this;
        }

        public final WebViewReporter<T>.Options setEventNames(List<String> names) {
            eventNames = names;
            return this;
        }

        public final WebViewReporter<T>.Options setTagEnabled(boolean enabled) {
            tagEnabled = enabled;
            return this;
        }
    }
}
