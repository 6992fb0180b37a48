/*
 * Watches views as they lay out, finds WebViews among them and binds a handler to each WebView,
 * which reports lifecycle events back through this reporter. setupListeners registers with
 * ViewTracker so each attached view gets one shared layout listener. Each layout change calls
 * onViewAttached, which checks the activity and posts a ScanTask. The task fills pendingViews and
 * hands a copy to scanViews, directly or through the main thread. scanView then records a stop for
 * the root or binds a WebViewBinder to each unseen WebView, and detach undoes the registration.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewScanner extends BaseReporter {

    private static char keyA = '\u0362';
    private static char keyB = '\u47fb';
    private static char keyC = '\ue4c4';
    private static char keyD = '\u3f7b';

    /**
     * Handler bound to each WebView; weak keys let an entry be collected once its WebView is no
     * longer reachable.
     */
    private final Map<WebView, WebViewAdTracker> webViewHandlers = new WeakHashMap<>();
    /**
     * Views already handled by scanView, so the same root or WebView is not bound or
     * first-reported twice; weakly keyed, so entries go away with their views.
     */
    private final Map<View, WebViewScanner> scannedViews = new WeakHashMap<>();
    /**
     * Scratch list that ScanTask clears and refills on every run; only copies of it are ever
     * handed to scanViews.
     */
    final List<View> pendingViews = new ArrayList<>();
    private AdListener webViewCallback;
    /**
     * Until configure replaces it, this holds an empty ScanConfig with every flag false, null
     * strings and empty filter lists.
     */
    ScanConfig config = new ScanConfig();
    /**
     * Every view that currently carries layoutListener, kept so detach can remove the listener
     * from each of them.
     */
    private final Map<View, View.OnLayoutChangeListener> attachedListeners = new WeakHashMap<>();
    /**
     * Loaded once in onViewAttached from config.targetClassName and then reused; a later configure
     * call does not reset it.
     */
    Class targetClass;

    private View.OnLayoutChangeListener layoutListener;
    private ViewAttachListener viewListener;

    WebViewScanner(JSONObject config, AdListener callback) {
        // The config and callback are stored before any listener is registered, so the first
        // layout callback already finds a parsed config.
        configure(config, callback);
        setupListeners();
    }

    private void setupListeners() {
        // One listener instance shared by all tracked views; each layout change runs
        // onViewAttached again, so a view is rescanned every time it lays out.
        layoutListener = new View.OnLayoutChangeListener() {
            private static long keyD = 4893749223424016580L;
            private static int keyE;
            private static char keyF;

            // Decodes an obfuscated string constant.
            private static String decode(char ch, String s, String s0, int n, String s1) {
                char[] charArray = s1 == null ? null : s1.toCharArray();
                char[] charArray1 = s0 == null ? null : s0.toCharArray();
                char[] charArray2 = s == null ? null : s.toCharArray();
                Object lock = KeyState.keyLock;
                synchronized (lock) {
                    int n1;
                    // The two key arrays are cloned so the input strings' arrays stay untouched,
                    // and the lock also guards the static KeyState fields used below.
                    char[] array = (char[]) charArray1.clone();
                    char[] array1 = (char[]) charArray.clone();
                    try {
                        array[0] = (char) (array[0] ^ ch);
                        array1[2] = (char) (array1[2] + ((char) n));
                    } catch (Throwable e) {
                        // Any failure while seeding the keys, such as a null input, is turned into
                        // an IllegalMonitorStateException.
                        throw new IllegalMonitorStateException();
                    }
                    char[] array2 = new char[charArray2.length];
                    // The loop index is a static KeyState field, which is why the whole loop must
                    // run under keyLock; each output char is the input char XORed with the
                    // evolving key state and the three static values.
                    for (KeyState.keyIndex = 0; KeyState.keyIndex < charArray2.length; KeyState.keyIndex = KeyState.keyIndex + 1) {
                        n1 = (KeyState.keyIndex + 2) % 4;
                        int n2 = (KeyState.keyIndex + 3) % 4;
                        KeyState.keyValue = (char) ((array[KeyState.keyIndex % 4] * 32718 + array1[n1]) % 65535);
                        array1[n2] = (char) ((array1[n1] + array[n2] * 32718) / 65535);
                        array[n2] = KeyState.keyValue;
                        array2[KeyState.keyIndex] = (char) (charArray2[KeyState.keyIndex] ^ array[n2] ^ keyD ^ keyE ^ keyF);
                    }
                    return new String(array2);
                }
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Errors from the scan are caught and logged so they never escape into the view's
                // layout pass.
                try {
                    onViewAttached(v);
                } catch (Throwable e) {
                    SdkLogger.logThrowable(decode((char) (android.os.Process.getGidForName("") + 25914), "", "", -1 - TextUtils.indexOf("", '0', 0), "").intern(), decode((char) (KeyEvent.getMaxKeyCode() >> 16), "", "", 8517048 - Color.rgb(0, 0, 0), "").intern(), e, false);
                }
            }
        };
        // Keeps attachedListeners in step with ViewTracker: the layout listener is added on attach
        // and removed on detach for the same view.
        viewListener = new ViewAttachListener() {
            @Override
            public final void onViewAttached(View view) {
                view.addOnLayoutChangeListener(layoutListener);
                attachedListeners.put(view, layoutListener);
            }

            @Override
            public final void onViewDetached(View view) {
                view.removeOnLayoutChangeListener(layoutListener);
                attachedListeners.remove(view);
            }
        };
        ViewTracker.getInstance().addListener(viewListener);
    }

    /**
     * With no prefixes every view matches; otherwise the view class's package must start with one
     * of the prefixes after trimPackage, and prefixes that trim to empty or null are skipped.
     */
    private static boolean matchesPackage(View view, List<String> allowedPrefixes) {
        if (allowedPrefixes == null || allowedPrefixes.isEmpty()) return true;


        String packageName = view.getClass().getPackage().getName();
        for (String prefix : allowedPrefixes) {
            String trimmed = trimPackage(prefix);
            if (!TextUtils.isEmpty(trimmed) && packageName.startsWith(trimmed)) return true;
        }
        return false;
    }

    // Keeps at most the first three segments of a package name.
    private static String trimPackage(String packageName) {
        // Null or empty input yields null, which matchesPackage treats as no match.
        if (TextUtils.isEmpty(packageName)) return null;

        // String.split takes a regular expression, so the separator here is applied as a pattern,
        // not as literal text.
        List<String> segments = Arrays.asList(packageName.split(WebViewScanner.decodeString("", View.resolveSize(0, 0) + 3).intern()));
        if (segments.size() <= 3) return packageName;

        // Longer names are rebuilt from their first three segments only, so a prefix deeper than
        // three levels matches more broadly than written.
        return TextUtils.join(WebViewScanner.decodeString("", -TextUtils.indexOf("", '0')).intern(), segments.subList(0, 3));
    }

    /**
     * Adapts the untyped EventBridge callbacks to this reporter's typed record methods by casting
     * the view to WebView and the activity to Activity; an object of another type fails with
     * ClassCastException.
     */
    private EventRecorder<WebView, Activity> createCallback() {
        return new EventBridge.ViewEventCallback() {
            @Override
            public final void onStart(JSONObject event, Object view, Object activity) {
                WebViewScanner.this.recordStart(event, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onStop(JSONObject event, Object view, Object activity) {
                WebViewScanner.this.recordStop(event, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onResume(JSONObject event, Object view, Object data, Object activity) {
                WebViewScanner.this.recordResume(event, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onResume(JSONObject event, Object view, Object activity) {
                WebViewScanner.this.recordResume(event, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onFailure(JSONObject event, Object view, Object data, Object activity) {
                WebViewScanner.this.recordFailure(event, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onFailure(JSONObject event, Object view, Object activity) {
                WebViewScanner.this.recordFailure(event, (WebView) view, (Activity) activity);
            }

            @Override
            public final void onFinish(JSONObject event, Object view, Object data, Object activity) {
                WebViewScanner.this.recordFinish(event, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void onFinish(JSONObject event, Object view, Object activity) {
                WebViewScanner.this.recordFinish(event, (WebView) view, (Activity) activity);
            }
        };
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String input, int offset) {
        char[] charArray = input != null ? input.toCharArray() : null;
        // The decode index is a shared static field, so the whole loop has to run under this lock.
        synchronized (CharDecodeState.lock) {
            char[] array = new char[charArray.length];
            CharDecodeState.decodeIndex = 0;
            char[] data = new char[2];
            // Input is taken two chars at a time; each pair goes through 16 rounds in which each
            // half is reduced by terms mixed from the other half, a running sum and the class's
            // key chars, all in 16-bit char arithmetic.
            while (CharDecodeState.decodeIndex < charArray.length) {
                data[0] = charArray[CharDecodeState.decodeIndex];
                data[1] = charArray[CharDecodeState.decodeIndex + 1];

                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    data[1] -= (data[0] + sum) ^ ((data[0] << 4) + keyC) ^ ((data[0] >>> 5) + keyD);
                    data[0] -= (data[1] + sum) ^ ((data[1] << 4) + keyB) ^ ((data[1] >>> 5) + keyA);
                    sum -= 40503;
                }

                array[CharDecodeState.decodeIndex] = data[0];
                array[CharDecodeState.decodeIndex + 1] = data[1];
                CharDecodeState.decodeIndex += 2;
            }
            // Only the first offset chars are kept, so offset sets the result length and may not
            // exceed the input length.
            return new String(array, 0, offset);
        }
    }

    static <E extends View> void collectViews(Activity activity, View root, Class<E> targetClass, boolean includeChildren, List<Integer> idFilters, List<String> classFilters, List<E> output) {
        // With a root the search runs under that view, otherwise across the whole activity;
        // matches are appended to output, which is not cleared here.
        if (root != null) {
            ViewSearch.searchInView(root, targetClass, false, includeChildren, idFilters, classFilters, output);
        } else {
            ViewSearch.searchInActivity(activity, targetClass, includeChildren, idFilters, classFilters, output);
        }
    }

    /**
     * With no callback every view passes; otherwise the view's package must pass matchesPackage
     * against ignoredClasses (an empty list rejects nothing), and the callback gets the final
     * word.
     */
    private boolean shouldScan(View view) {
        if (webViewCallback == null) return true;
        if (!matchesPackage(view, config.ignoredClasses)) return false;

        return webViewCallback.accepts(view);
    }

    /**
     * The parameter config shadows the field; scanViews passes the current field value, so one
     * pass uses one consistent config.
     */
    private void scanView(View root, ScanConfig config) {
        if (!shouldScan(root)) return;

        // In rescan mode the root is reported itself: the first sighting marks it in scannedViews
        // and records a stop, and later sightings record a stop again only when waitForLoad is
        // set.
        if (config.allowRescan) {
            if (scannedViews.get(root) == null) {
                scannedViews.put(root, this);
                recordStop(new JSONObject(), root, null);
            } else if (config.waitForLoad) {
                recordStop(new JSONObject(), root, null);
            }
        } else {
            List<WebView> matches = new ArrayList<>();
            // Child inclusion follows scanOnAttach and the id and class filters apply; the root is
            // tested on the next line and added when it is itself a WebView.
            ViewSearch.searchInView(root, WebView.class, false, config.scanOnAttach, config.classIds, config.classNames, matches);
            if (root instanceof WebView) matches.add((WebView) root);

            for (WebView webView : matches) {
                // A WebView already present in scannedViews is skipped, so each WebView gets at
                // most one binder while it stays reachable.
                if (scannedViews.get(webView) != null) continue;
                // Filters on the WebView's concrete class name, so subclasses outside the
                // configured prefix are left alone.
                if (!webView.getClass().getName().startsWith(config.packagePrefix)) continue;

                WebViewBinder handler = new WebViewBinder();
                webViewHandlers.put(webView, handler);
                String name = config.webViewTag;
                // packageList is split into separate filter entries; an empty or missing value
                // passes null to the handler instead of a list.
                List<String> filters = TextUtils.isEmpty(config.packageList)
                        ? null
                        : Arrays.asList(config.packageList.split(WebViewScanner.decodeString("", -TextUtils.indexOf("", '0', 0)).intern()));
                // The handler is configured and given its callback before attachView, so events
                // from the attached WebView already have a delegate to reach.
                handler.initialize(name, filters, config.scanChildren, config.scanEnabled, config.forceReload, config.dynamicScan);
                handler.setDelegate(createCallback());
                handler.attachView(webView);
                // The session id is the WebView's hashCode in hex, for example 255 gives ff.
                handler.setSessionId(Integer.toHexString(webView.hashCode()));
                // Marked only after binding, so a WebView found again on a later layout pass is
                // skipped by the check above.
                scannedViews.put(webView, this);
            }
        }
    }

    /**
     * Scans each view in list order using whatever config is current at call time; reached
     * directly from ScanTask or through ApplyTask on the main thread.
     */
    void scanViews(List<View> views) {
        for (int i = 0; i < views.size(); i++) {

            scanView(views.get(i), config);

        }
    }

    /**
     * Replaces the whole config and callback at once; tasks already posted read the owner's config
     * when they run, so they pick up the new values.
     */
    final void configure(JSONObject config, AdListener callback) {
        this.config = new ScanConfig(config);
        this.webViewCallback = callback;
    }

    /**
     * Stops new attach events first, then removes layoutListener from every tracked view; the keys
     * are copied into a set because the map is cleared before the loop.
     */
    final void detach() {
        setDelegate(null);
        ViewTracker.getInstance().removeListener(viewListener);
        Set<View> set = new HashSet<>(attachedListeners.keySet());
        attachedListeners.clear();
        for (View view : set) {
            view.removeOnLayoutChangeListener(layoutListener);
        }
    }

    @Override
    protected final String getIdentifier(Object data) {
        return null;
    }

    /**
     * Resolves targetClass on first use, gives up when there is no current activity or the view's
     * own activity is excluded, and otherwise posts a ScanTask; any failure, including a class
     * that cannot be loaded, is logged with the class name and message rather than thrown.
     */
    public final void onViewAttached(View view) {
        try {
            if (targetClass == null) {
                targetClass = Class.forName(config.targetClassName);
            }

            // The scan is run against the current activity, which is not necessarily the one the
            // view belongs to.
            Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                return;
            }

            // The check is skipped for an empty list, and a view whose activity cannot be found is
            // never excluded.
            if (!config.excludedActivities.isEmpty()) {
                Activity attachedActivity = ViewSearch.findActivity(view);
                if (attachedActivity != null && config.excludedActivities.contains(attachedActivity.getClass().getName()))
                    return;
            }
            TaskRunner.post(new ScanTask(this, currentActivity, view));
            return;
        } catch (Throwable throwable) {
            Logger.logMessage(WebViewScanner.decodeString("", 14 - TextUtils.getOffsetBefore("", 0)).intern(), new StringBuilder().append(WebViewScanner.decodeString("", 20 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()).append(config.targetClassName).append(WebViewScanner.decodeString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 3).intern()).append(throwable.getLocalizedMessage()).toString());
        }
    }

    /**
     * Scan settings read from one JSON object; as an inner class each instance is tied to a
     * WebViewScanner, and the no-arg form leaves flags false, strings null and lists empty.
     */
    public final class ScanConfig {

        private static char keyA = '\uf8d0';
        private static char keyB = '\u292b';
        private static char keyC = '\u4804';
        private static char keyD = '\u79ad';
        /**
         * Source characters for decodeTable, which copies a slice of it by offset and length.
         */
        private static char[] keyTable = {};




        private boolean waitForLoad;
        boolean scanOnAttach;
        private boolean scanChildren;
        private boolean dynamicScan;
        private boolean scanEnabled;
        private boolean allowRescan;
        boolean postToMain;
        private boolean forceReload;

        /**
         * Read by onViewAttached through Class.forName to fill the scanner's targetClass.
         */
        private String targetClassName;
        private String packageList;
        private String webViewTag;
        private String packagePrefix;

        List<Integer> classIds = new ArrayList<>();
        /**
         * Names of activity classes whose views onViewAttached refuses to scan.
         */
        private List<String> excludedActivities = new ArrayList<>();
        List<String> classNames = new ArrayList<>();
        private List<String> ignoredClasses = new ArrayList<>();

        public ScanConfig() {}

        /**
         * Missing keys fall back to the JSON defaults: an empty string from optString, false from
         * optBoolean unless a default is given, and a null array from optJSONArray.
         */
        public ScanConfig(JSONObject json) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            setTargetClassName(json.optString(decodeString("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14).intern()));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            setPackagePrefix(json.optString(decodeString("", (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 12).intern()));
            setWebViewTag(json.optString(decodeTable(new int[]{}, "", true).intern()));


            setForceReload(json.optBoolean(decodeTable(new int[]{}, "", false).intern()));
            json.optBoolean(decodeString("", 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());


            setPackageList(json.optString(decodeTable(new int[]{}, "", false).intern()));

            setAllowRescan(json.optBoolean(decodeString("", 9 - android.os.Process.getGidForName("")).intern()));
            setWaitForLoad(json.optBoolean(decodeString("", 18 - (KeyEvent.getMaxKeyCode() >> 16)).intern()));
            setScanOnAttach(json.optBoolean(decodeString("", View.MeasureSpec.getMode(0) + 9).intern()));
            // Defaults to true, so child scanning stays on when the key is missing.
            setScanChildren(json.optBoolean(decodeTable(new int[]{}, "", true).intern(), true));


            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            setDynamicScan(json.optBoolean(decodeString("", 10 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern()));
            setScanEnabled(json.optBoolean(decodeTable(new int[]{}, "", true).intern()));
            // Defaults to true, so results are applied on the main thread unless the config turns
            // it off.
            setPostToMain(json.optBoolean(decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 24).intern(), true));



            // A null result from the list conversion is ignored by the setter, which keeps the
            // empty default list.
            setClassIds(JsonUtils.toList(json.optJSONArray(decodeTable(new int[]{}, "", true).intern())));




            setExcludedActivities(JsonUtils.toList(json.optJSONArray(decodeTable(new int[]{}, "", true).intern())));
            setClassNames(JsonUtils.toList(json.optJSONArray(decodeTable(new int[]{}, "", true).intern())));
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            setIgnoredClasses(JsonUtils.toList(json.optJSONArray(decodeString("", 12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())));
        }

        private ScanConfig setTargetClassName(String targetClassName) {
            this.targetClassName = targetClassName;
            return this;
        }

        private ScanConfig setScanEnabled(boolean scanEnabled) {
            this.scanEnabled = scanEnabled;
            return this;
        }

        private ScanConfig setScanChildren(boolean scanChildren) {
            this.scanChildren = scanChildren;
            return this;
        }

        private ScanConfig setPostToMain(boolean postToMain) {
            this.postToMain = postToMain;
            return this;
        }

        /**
         * A null list is ignored so the field keeps its current list and never becomes null; the
         * other list setters follow the same rule.
         */
        private ScanConfig setIgnoredClasses(List<String> ignoredClasses) {
            if (ignoredClasses != null) {
                this.ignoredClasses = ignoredClasses;
            }
            return this;
        }

        private ScanConfig setForceReload(boolean forceReload) {
            this.forceReload = forceReload;
            return this;
        }

        private ScanConfig setExcludedActivities(List<String> excludedActivities) {
            if (excludedActivities != null) {
                this.excludedActivities = excludedActivities;
            }
            return this;
        }

        private ScanConfig setDynamicScan(boolean dynamicScan) {
            this.dynamicScan = dynamicScan;
            return this;
        }

        private ScanConfig setAllowRescan(boolean allowRescan) {
            this.allowRescan = allowRescan;
            return this;
        }

        private ScanConfig setPackageList(String packageList) {
            this.packageList = packageList;
            return this;
        }

        private ScanConfig setWaitForLoad(boolean waitForLoad) {
            this.waitForLoad = waitForLoad;
            return this;
        }

        private ScanConfig setWebViewTag(String webViewTag) {
            this.webViewTag = webViewTag;
            return this;
        }

        private ScanConfig setPackagePrefix(String packagePrefix) {
            this.packagePrefix = packagePrefix;
            return this;
        }

        private ScanConfig setClassNames(List<String> classNames) {
            if (classNames != null) {
                this.classNames = classNames;
            }
            return this;
        }

        private ScanConfig setClassIds(List<Integer> classIds) {
            if (classIds != null) {
                this.classIds = classIds;
            }
            return this;
        }

        private ScanConfig setScanOnAttach(boolean scanOnAttach) {
            this.scanOnAttach = scanOnAttach;
            return this;
        }

        // Decodes an obfuscated string constant from the character table.
        private static String decodeTable(int[] ints, String s, boolean b) {
            try {
                String s0;
                byte[] bytes = s == null ? null : s.getBytes("ISO-8859-1");
                Object lock = SharedState.sharedLock;
                synchronized (lock) {
                    int n;
                    int n1;
                    int n2;
                    int n3;
                    try {
                        // ints must hold at least four values: start offset and length within
                        // keyTable, a shift subtracted at the end and a rotation count; a shorter
                        // array surfaces as IllegalMonitorStateException.
                        n = ints[0];
                        n1 = ints[1];
                        n2 = ints[2];
                        n3 = ints[3];
                    } catch (Throwable e) {
                        throw new IllegalMonitorStateException();
                    }
                    char[] array = keyTable;
                    char[] array1 = new char[n1];
                    System.arraycopy(array, n, array1, 0, n1);
                    // When bytes are given, each char is doubled, plus one where the byte is 1,
                    // minus the previous output char, so every step depends on the one before.
                    if (bytes != null) {
                        char[] array2 = new char[n1];
                        for (SharedState.sharedIndex = 0; SharedState.sharedIndex < n1; SharedState.sharedIndex = SharedState.sharedIndex + 1) {
                            array2[SharedState.sharedIndex] = bytes[SharedState.sharedIndex] == 1 ?
                                    (char) ((array1[SharedState.sharedIndex] << 1) + 1 - (SharedState.sharedIndex != 0 ? array2[SharedState.sharedIndex - 1] : 0)) :
                                    (char) ((array1[SharedState.sharedIndex] << 1) - (SharedState.sharedIndex != 0 ? array2[SharedState.sharedIndex - 1] : 0));
                        }
                        array1 = array2;
                    }
                    // Rotates left by n3 places, for example abcde with n3 of 2 becomes cdeab.
                    if (n3 > 0) {
                        char[] array2 = new char[n1];
                        System.arraycopy(array1, 0, array2, 0, n1);
                        System.arraycopy(array2, 0, array1, n1 - n3, n3);
                        System.arraycopy(array2, n3, array1, 0, n1 - n3);
                    }
                    // When b is set the chars are reversed end to end.
                    if (b) {
                        char[] array2 = new char[n1];
                        for (SharedState.sharedIndex = 0; SharedState.sharedIndex < n1; SharedState.sharedIndex = SharedState.sharedIndex + 1) {
                            array2[SharedState.sharedIndex] = array1[n1 - SharedState.sharedIndex - 1];
                        }
                        array1 = array2;
                    }
                    // A positive shift is subtracted from every char.
                    if (n2 > 0) {
                        for (SharedState.sharedIndex = 0; SharedState.sharedIndex < n1; SharedState.sharedIndex = SharedState.sharedIndex + 1) {
                            array1[SharedState.sharedIndex] = (char) (array1[SharedState.sharedIndex] - ints[2]);
                        }
                    }
                    s0 = new String(array1);
                }
                return s0;
            } catch (Throwable e) {
                // Checked exceptions such as UnsupportedEncodingException are rethrown as they
                // are, not wrapped.
                throw rethrowUnchecked(e);
            }
        }

        /**
         * The unchecked cast to T lets a checked exception leave without a throws clause; the
         * declared RuntimeException return type is never actually produced.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
            throw (T) e;
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(String input, int offset) {
            char[] charArray = input != null ? input.toCharArray() : null;
            synchronized (CharDecodeState.lock) {
                char[] array = new char[charArray.length];
                CharDecodeState.decodeIndex = 0;
                char[] data = new char[2];
                while (CharDecodeState.decodeIndex < charArray.length) {
                    data[0] = charArray[CharDecodeState.decodeIndex];
                    data[1] = charArray[CharDecodeState.decodeIndex + 1];

                    int sum = 58224;
                    for (int i = 0; i < 16; i++) {
                        data[1] -= (data[0] + sum) ^ ((data[0] << 4) + keyC) ^ ((data[0] >>> 5) + keyD);
                        data[0] -= (data[1] + sum) ^ ((data[1] << 4) + keyB) ^ ((data[1] >>> 5) + keyA);
                        sum -= 40503;
                    }

                    array[CharDecodeState.decodeIndex] = data[0];
                    array[CharDecodeState.decodeIndex + 1] = data[1];
                    CharDecodeState.decodeIndex += 2;
                }
                return new String(array, 0, offset);
            }
        }
    }
}
