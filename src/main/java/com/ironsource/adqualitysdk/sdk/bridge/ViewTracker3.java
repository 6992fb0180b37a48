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

public abstract class ViewTracker3<T> extends BaseReporter {
    /**
     * Used only when perObject is set; the other lookups read the shared `ad` instead.
     */
    private Map<T, WebViewAdTracker> adsByView;
    private WebViewAdTracker ad;
    ViewTracker3<T>.Options options;
    /**
     * Optional source of extra web views; when it is null, only the views from injectWebViews are
     * used.
     */
    private ViewProvider listener;

    public ViewTracker3(ViewProvider provider) {
        adsByView = new WeakHashMap<>();
        options = new Options();
        listener = provider;
    }

    abstract void injectWebViews(T t, List<WebView> list);

    abstract WebViewAdTracker createAd();

    abstract EventRecorder<WebView, T> createProvider();

    abstract View findView(T t);

    final void setOptions(ViewTracker3<T>.Options options) {
        this.options = options;
    }

    void processNow(T t) {
        // trackView must already have run for t (or once, in shared mode), because the tracker
        // lookup here is not null-checked.
        recordFailure(new JSONObject(), (((Options) options).perObject ? (WebViewAdTracker) adsByView.get(t) : ad).getWebView(), t);
    }

    @Override
    protected final String getIdentifier(Object tracked) {
        return (((Options) options).perObject ? (WebViewAdTracker) adsByView.get(tracked) : ad).getIdentifier(tracked);
    }

    @Override
    public final void recordStop(final JSONObject object, final Object webView, final Object obj) {
        // trackView calls super.recordStop directly, so it reaches the BaseReporter version and
        // not this override, which forwards to recordFinish.
        super.recordFinish(object, (WebView) webView, (T) obj);
    }

    final void setListener(ViewProvider provider) {
        listener = provider;
    }

    void trackWithKey(T t, String str) {
        trackView(new JSONObject(), t, str);
    }

    final void trackView(final JSONObject object, final T t, String sessionId) {
        // Tagging counts as on only when it is enabled and the tag is non-empty; an enabled but
        // empty tag gives false.
        boolean tagged = ((Options) options).tagEnabled && !TextUtils.isEmpty(((Options) options).tag);
        WebViewAdTracker tracker;
        if (((Options) options).perObject) {
            tracker = adsByView.get(t);
        } else {
            tracker = ad;
        }
        // Trackers are created lazily, and the delegate is set only at creation, never on later
        // calls.
        if (tracker == null) {
            tracker = createAd();
            if (((Options) options).perObject) {
                adsByView.put(t, tracker);
            } else {
                ad = tracker;
            }
            tracker.setDelegate(createProvider());
        }
        // Views from an earlier call are cleared and the options applied again, so each call
        // starts from the current Options.
        tracker.clearViews();
        tracker.initialize(((Options) options).tag, ((Options) options).eventNames, tagged, ((Options) options).skipEmpty, ((Options) options).withFooter, ((Options) options).cacheFlag);
        tracker.setSessionId(sessionId);
        // With view collection off, the report is made at once with a null web view and no search
        // is done.
        if (!((Options) options).collectViews) {
            super.recordStop(object, (WebView) null, t);
            return;
        }
        ArrayList<WebView> injected = new ArrayList<>();
        injectWebViews(t, injected);
        List<WebView> noViews = new ArrayList<>();
        ViewProvider provider = listener;
        // Views from injection and from the provider are merged; a null provider adds an empty
        // list.
        final List<WebView> webViews = SdkUtils.union(injected, provider != null ? provider.provideViews(t) : noViews);
        // The layout listener is added when nothing was found, or on every call if alwaysListen is
        // set; only injectWebViews is re-run on layout, not the provider.
        if (webViews.isEmpty() || ((Options) options).alwaysListen) {
            View view = findView(t);
            if (view != null) {
                // Looks for the web views again each time the view is laid out.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View changed, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        List<WebView> found = new ArrayList<>();
                        injectWebViews(t, found);
                        if (!found.isEmpty()) {
                            // The listener removes itself after the first layout that finds web
                            // views, so it applies views at most once, and that late apply makes
                            // no report.
                            changed.removeOnLayoutChangeListener(this);
                            applyWebViews(t, found);
                        }
                    }
                });
            }
            // The report goes out now with a null web view; any views a later layout finds are
            // applied without a second report.
            if (webViews.isEmpty()) {
                super.recordStop(object, (WebView) null, t);
                return;
            }
        }
        if (!((Options) options).postToMain) {
            applyWebViews(t, webViews);
            // Reports on the caller's thread, using the first merged web view.
            super.recordStop(object, webViews.get(0), t);
            return;
        }
        // Applying and reporting are both deferred to the handler, so the caller returns before
        // either happens.
        TaskRunner.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                applyWebViews(t, webViews);
                ViewTracker3.super.recordStop(object, webViews.get(0), t);
            }
        });
    }

    /**
     * Callers pass only non-empty lists, which list.get(0) below depends on.
     */
    private void applyWebViews(T t, List<WebView> list) {
        (((Options) options).perObject ? (WebViewAdTracker) adsByView.get(t) : ad).addViews(list);
        // With hasHeader set, the session id is replaced by the first view's hash code in hex, for
        // example 255 becomes "ff".
        if (((Options) options).hasHeader) {
            (((Options) options).perObject ? (WebViewAdTracker) adsByView.get(t) : ad).setSessionId(Integer.toHexString(list.get(0).hashCode()));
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

        public final ViewTracker3<T>.Options setAlwaysListen(boolean z) {
            alwaysListen = z;
            return this;
        }

        public final ViewTracker3<T>.Options setCollectViews(boolean z) {
            collectViews = z;
            return this;
        }

        public final ViewTracker3<T>.Options setAllowedKeys(List<String> list) {
            // A null list is ignored, so the previous keys stay in place.
            if (list != null) {
                allowedKeys = list;
            }
            return this;
        }

        public final ViewTracker3<T>.Options setHasHeader(boolean z) {
            hasHeader = z;
            return this;
        }

        public final ViewTracker3<T>.Options setPerObject(boolean z) {
            perObject = z;
            return this;
        }

        public final ViewTracker3<T>.Options setPostToMain(boolean z) {
            postToMain = z;
            return this;
        }

        public final ViewTracker3<T>.Options setWithFooter(boolean z) {
            withFooter = z;
            return this;
        }

        public final ViewTracker3<T>.Options setCacheFlag(boolean z) {
            cacheFlag = z;
            return this;
        }

        public final ViewTracker3<T>.Options setTag(String str) {
            tag = str;
            return this;
        }

        public final ViewTracker3<T>.Options setSkipEmpty(boolean z) {
            skipEmpty = z;
            return this;
        }

        public final ViewTracker3<T>.Options setEventNames(List<String> list) {
            eventNames = list;
            return this;
        }

        public final ViewTracker3<T>.Options setTagEnabled(boolean z) {
            tagEnabled = z;
            return this;
        }
    }
}
