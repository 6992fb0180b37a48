/*
 * Tracks ad WebViews by giving each attached view its own WebViewMessageTracker and a
 * LayoutListener, and keeping them in a weak map. The first tracker created becomes the primary
 * one, which supplies the tracked WebView and its TrackingData. On attach and on each layout
 * change, refreshView may reset the tracker and then hand the view to WebViewScriptInjector. Call
 * initialize before attaching views: refreshes only run once `enabled` is true, and injection
 * needs the injector it creates. The parameter methods add an attached flag and strip the excluded
 * key, then defer to BaseReporter. The two static tick counters are shared by all instances, and
 * their parity picks between returning and throwing in many methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewAdTracker<T> extends BaseReporter implements View.OnLayoutChangeListener {

    /**
     * Seed passed to StringCipher.decode and also multiplied into the per-character XOR in
     * decryptString; one value shared by every instance.
     */
    private static long sKeySeed = 2134123220383336872L;
    // Counters that steer the guard branches throughout this class.
    static int sTickA = 1;
    /**
     * Paired with sTickA: each update sets one counter to the other plus a constant, mod 128, so
     * both stay in 0..127. They are static and unsynchronized across instances.
     */
    static int sTickB = 0;
    List<String> allowedKeys;
    boolean attachEnabled;
    /**
     * Weak keys let an entry disappear once its WebView is otherwise unreachable. Whether a key is
     * present is how attachView skips duplicates and how onLayoutChange ignores views it never
     * attached.
     */
    private Map<WebView, WebViewMessageTracker> trackers;
    /**
     * First tracker created since the last clearViews; getWebView and resolveDelegate read from it
     * and return null while it is unset.
     */
    private WebViewMessageTracker primaryTracker;
    private WebViewScriptInjector session;
    private boolean enabled;
    private boolean trackOnce;
    private String sessionId;
    /**
     * One listener per attached view, in attach order; clearViews detaches each of them from every
     * tracker.
     */
    private List<LayoutListener> listeners;

    public WebViewAdTracker() {
        this.trackers = new WeakHashMap();
        this.listeners = new ArrayList();
    }

    /**
     * Writes KEY_ATTACHED as true only when the view has a window token; a null view adds nothing,
     * and a JSONException ends the method quietly.
     */
    private static void putAttachedState(JSONObject json, WebView view) {
        if (view != null) {
            try {
                boolean attached;
                String key = EventKeys.KEY_ATTACHED;
                if (view.getWindowToken() == null) {
                    attached = false;
                } else {
                    sTickA = (sTickB + 35) % 128;
                    attached = true;
                }
                json.put(key, attached);
            } catch (JSONException e) {
                return;
            }

            // Parity check after writing: for example, with sTickB at 0 the tick is 47, which is
            // odd, so the method returns.
            int tick = sTickB + 47;
            sTickA = tick % 128;
            if (tick % 2 != 0) {
                return;
            }
            throw new ArithmeticException("divide by zero");
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(String encoded, int shift) {
        // A null input becomes a null array, which is passed on to StringCipher.decode unchanged.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock is required because the loop below uses StringCipher.index and offset, which
        // are static fields shared by every caller.
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.decode(sKeySeed, chars, shift);

            // From position 4 on, each char is XORed with one of the first four chars (index % 4)
            // and with seed times (index - 4); for example, index 6 uses decoded[2] and seed*2.
            // The first four chars are left out of the returned string.
            for (StringCipher.index = 4; StringCipher.index < decoded.length; ++StringCipher.index) {
                StringCipher.offset = StringCipher.index - 4;
                decoded[StringCipher.index] = (char) ((int) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ sKeySeed * StringCipher.offset));
            }

            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * URL-decodes the text with a charset name from decryptString, then parses it as JSON. Empty
     * decoded text gives an empty object, and any exception, including bad encoding or malformed
     * JSON, is logged and also gives an empty object.
     */
    static JSONObject parseUrlJson(String encoded) {
        sTickB = (sTickA + 111) % 128;
        JSONObject json;
        try {
            String decoded = URLDecoder.decode(encoded, decryptString("", View.resolveSize(0, 0)).intern());
            if (TextUtils.isEmpty(decoded)) {
                return new JSONObject();
            }
            json = new JSONObject(decoded);
        } catch (Exception e) {
            Logger.logThrowable(decryptString("", TextUtils.indexOf("", "", 0, 0)).intern(), decryptString("", TextUtils.indexOf("", "", 0)).intern(), e);
            return new JSONObject();
        }

        int tick = sTickA + 81;
        sTickB = tick % 128;
        // An even tick returns the parsed object; an odd tick throws instead.
        if (tick % 2 == 0) {
            return json;
        }
        throw new NullPointerException();
    }

    /**
     * When `enabled` is false, the && short-circuits, so nothing happens and shouldRefresh is
     * never called. When it is true, the view must be in trackers, because the tracker is
     * dereferenced.
     */
    private void refreshView(WebView view) {
        WebViewMessageTracker tracker = this.trackers.get(view);
        if (this.enabled && tracker.shouldRefresh()) {
            int tick = sTickA + 5;
            sTickB = tick % 128;
            if (tick % 2 != 0) {
                ClientAccessor.isReady(view);
                throw new ArithmeticException("divide by zero");
            }

            // The tracker is reset only when ClientAccessor reports the view is not ready; the
            // injection below runs in both cases.
            if (!ClientAccessor.isReady(view)) {
                tracker.reset();
                sTickA = (sTickB + 119) % 128;
            }

            this.releaseView(view);
            sTickB = (sTickA + 119) % 128;
        }

    }

    /**
     * Any KEY_EXCLUDED entry is removed before BaseReporter.addDataParams fills the object.
     */
    private void prepareParams(JSONObject json, WebView view, T tracked) {
        sTickA = (sTickB + 29) % 128;
        json.remove(EventKeys.KEY_EXCLUDED);
        super.addDataParams(json, view, tracked);
        int tick = sTickB + 17;
        sTickA = tick % 128;
        if (tick % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Returns the primary tracker's TrackingData, or null when no view has been attached since the
     * last clear.
     */
    final TrackingData resolveDelegate() {
        int previous = sTickA;
        int tick = previous + 125;
        sTickB = tick % 128;
        if (tick % 2 != 0) {
            throw new ArithmeticException("divide by zero");
        }
        WebViewMessageTracker tracker = this.primaryTracker;
        if (tracker != null) {
            return tracker.getTrackingData();
        }
        previous += 33;
        sTickB = previous % 128;
        if (previous % 2 == 0) {
            return null;
        }
        throw new ArithmeticException("divide by zero");
    }

    public final WebView getWebView() {
        WebViewMessageTracker tracker = this.primaryTracker;
        if (tracker != null) {
            int tick = sTickB + 17;
            sTickA = tick % 128;
            if (tick % 2 != 0) {
                return tracker.getWebView();
            }
            tracker.getWebView();
            throw new ArithmeticException("divide by zero");
        }
        sTickB = (sTickA + 87) % 128;
        return null;
    }

    /**
     * Stored value is what getIdentifier returns, whatever target it is asked about.
     */
    public final void setSessionId(String id) {
        int previous = sTickB;
        sTickA = (previous + 63) % 128;
        this.sessionId = id;
        int tick = previous + 101;
        sTickA = tick % 128;
        if (tick % 2 != 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * A null list is ignored; each element goes through attachView, which skips null and
     * already-attached views.
     */
    public final void addViews(List<WebView> views) {
        int tick = sTickA + 73;
        sTickB = tick % 128;
        if (tick % 2 != 0) {
            throw new NullPointerException();
        }

        if (views != null) {
            Iterator viewIterator = views.iterator();

            sTickB = (sTickA + 107) % 128;
            while (viewIterator.hasNext()) {
                this.attachView((WebView) viewIterator.next());
            }
        }
    }

    /**
     * Removes this listener from every view and every LayoutListener from every tracker. It then
     * empties both collections and unsets the primary, so the next attachView sets a new primary.
     */
    public final void clearViews() {
        sTickB = (sTickA + 79) % 128;
        Iterator viewIterator = this.trackers.keySet().iterator();

        sTickB = (sTickA + 33) % 128;
        while (viewIterator.hasNext()) {
            WebView view = (WebView) viewIterator.next();
            view.removeOnLayoutChangeListener(this);
            WebViewMessageTracker tracker = this.trackers.get(view);
            Iterator listenerIterator = this.listeners.iterator();

            while (listenerIterator.hasNext()) {
                LayoutListener listener = (LayoutListener) listenerIterator.next();
                sTickB = (sTickA + 73) % 128;
                tracker.removeListener(listener);
            }
        }

        this.listeners.clear();
        this.primaryTracker = null;
        this.trackers.clear();
    }

    /**
     * Only a non-null view that is not already in trackers gets a tracker, a listener, an
     * immediate refresh and layout-change registration.
     */
    public final void attachView(WebView view) {
        int tick = sTickB + 35;
        sTickA = tick % 128;
        if (tick % 2 == 0) {
            throw new ArithmeticException("divide by zero");
        } else {
            if (view != null && !this.trackers.containsKey(view)) {
                int branchTick = sTickB + 119;
                sTickA = branchTick % 128;
                WebViewMessageTracker tracker;
                if (branchTick % 2 != 0) {
                    // Both branches create the tracker the same way, with the current trackOnce
                    // and a second argument from decryptString; they differ only in the shift
                    // expression.
                    tracker = WebViewMessageTracker.create(view, decryptString("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern(), this.trackOnce);
                    if (this.primaryTracker == null) {
                        this.primaryTracker = tracker;
                        sTickB = (sTickA + 87) % 128;
                    }
                } else {
                    tracker = WebViewMessageTracker.create(view, decryptString("", -1 >> ExpandableListView.getPackedPositionChild(1L)).intern(), this.trackOnce);
                    if (this.primaryTracker == null) {
                        this.primaryTracker = tracker;
                        sTickB = (sTickA + 87) % 128;
                    }
                }

                // The view is stored before refreshView, which looks its tracker up in the map.
                // The layout listener is registered last, after the tracker is ready.
                this.trackers.put(view, tracker);
                LayoutListener listener = this.createLayoutListener();
                this.listeners.add(listener);
                tracker.addListener(listener);
                this.refreshView(view);
                view.addOnLayoutChangeListener(this);
            }

        }
    }

    /**
     * Views not in trackers are ignored. Any Throwable is logged through SdkLogger and swallowed,
     * so a failure never propagates out of the layout callback.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int tick = sTickA + 11;
        sTickB = tick % 128;
        try {
            if (tick % 2 != 0) {
                throw new NullPointerException();
            }
            if (view instanceof WebView && this.trackers.containsKey(view)) {
                sTickA = (sTickB + 121) % 128;
                this.refreshView((WebView) view);
            }
        } catch (Throwable e) {
            SdkLogger.logThrowable(decryptString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), decryptString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern(), e, false);
            return;
        }

        int endTick = sTickA + 91;
        sTickB = endTick % 128;
        if (endTick % 2 == 0) {
            return;
        }
        throw new ArithmeticException("divide by zero");
    }

    /**
     * Hands the view to the injector made by initialize; refreshView reaches this only when
     * initialize has set `enabled`.
     */
    private void releaseView(WebView view) {
        int tick = sTickB + 117;
        sTickA = tick % 128;
        if (tick % 2 == 0) {
            this.session.inject(view);
            throw new ArithmeticException("divide by zero");
        } else {
            this.session.inject(view);
        }
    }

    /**
     * Sets the state that attach and refresh read. trackOnce affects only trackers created after
     * this call, and `enabled` false turns refreshes off entirely.
     */
    final void initialize(String script, List<String> keys, boolean enabled, boolean trackOnce, boolean attachEnabled, boolean injectorFlag) {
        this.enabled = enabled;
        this.trackOnce = trackOnce;
        this.session = new WebViewScriptInjector(script, injectorFlag);
        this.attachEnabled = attachEnabled;
        this.allowedKeys = keys;
        int tick = sTickB + 89;
        sTickA = tick % 128;
        if (tick % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Each attached view gets its own listener bound to this tracker instance.
     */
    private LayoutListener createLayoutListener() {
        WebViewAdTracker$1 listener = new WebViewAdTracker$1(this);
        sTickA = (sTickB + 121) % 128;
        return listener;
    }

    /**
     * Ignores target and returns the session id, which stays null until setSessionId is called.
     */
    @Override
    public final String getIdentifier(Object target) {
        int tick = sTickB + 27;
        sTickA = tick % 128;
        String id;
        if (tick % 2 == 0) {
            id = this.sessionId;
            throw new NullPointerException();
        } else {
            id = this.sessionId;
        }

        return id;
    }

    /**
     * Subclasses supply the T value for a given WebView.
     */
    abstract T createTracker(WebView view);

    @Override
    public final void addDataParams(JSONObject json, Object view, Object tracked) {
        int tick = sTickA + 21;
        sTickB = tick % 128;
        this.prepareParams(json, (WebView) view, (T) tracked);
        if (tick % 2 == 0) {
            sTickB = (sTickA + 19) % 128;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The attached flag is written before BaseReporter.addParams runs, so the base call sees it
     * and may overwrite it.
     */
    public final void addTrackingParams(JSONObject json, WebView view, T tracked) {
        sTickB = (sTickA + 101) % 128;
        putAttachedState(json, view);
        super.addParams(json, view, tracked);
        sTickA = (sTickB + 103) % 128;
    }

    @Override
    public final void addParams(JSONObject json, Object view, Object tracked) {
        sTickB = (sTickA + 31) % 128;
        this.addTrackingParams(json, (WebView) view, (T) tracked);
        int tick = sTickA + 111;
        sTickB = tick % 128;
        if (tick % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
