/*
 * The ad-quality logic. Once it knows the device and the config ($15), it walks the config's ad
 * units one after another ($13): for each enabled ad unit it builds an AdRequest for every ad
 * network SDK the app carries and has not been handled yet ($5, $6), reports it, and runs the ad
 * unit's scripts for it. A new config restarts the walk ($14). Scripts report ad events back
 * through handleEvent, which tells the ad listener and sends the event on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdQualityController {
    // Event ids the scripts send for an ad shown and an ad closed (data: ad unit id, ad type number).
    static final String EVENT_AD_DISPLAYED = "adDisplayed";
    static final String EVENT_AD_CLOSED = "adClosed";
    private static final String TAG = "AdQualityController";

    private final TaskQueue pendingQueue;
    private final SegmentStore segmentStore;
    private final String versionName;
    private final AdEventSender eventSender;
    private final ISAdQualityInitListener initListener;
    private final AdReporter reporter;
    private final Collection<AdCallback> handledProviders = new HashSet<AdCallback>();
    private final Map<String, JSONObject> adUnitStates = new HashMap<String, JSONObject>();
    private final Map<String, AdRequest> requests = new HashMap<String, AdRequest>();
    private final Map<String, BridgeBase> liveBridges = new HashMap<String, BridgeBase>();
    private final Collection<BridgeBase> unscripted = new HashSet<BridgeBase>();
    private List<AdCallback> providers;
    private volatile ISAdQualityAdListener adListener;
    private Context context;
    private String appKey;
    private String deviceId;
    private boolean started;
    private boolean initReported;

    AdQualityController(TaskQueue pendingQueue, SegmentStore segmentStore, String versionName,
            AdEventSender eventSender, ISAdQualityInitListener initListener) {
        this.pendingQueue = pendingQueue;
        this.segmentStore = segmentStore;
        this.versionName = versionName;
        this.eventSender = eventSender;
        this.initListener = initListener;
        this.reporter = new AdReporter(eventSender);
        TaskRunner.post(new AdQualityController$15(this, segmentStore.getContext()));
    }

    void setAdListener(ISAdQualityAdListener adListener) {
        this.adListener = adListener;
    }

    // An event a script sends: shown/closed ads go to the ad listener; every event is sent on once
    // the config is ready (the pending queue runs it then).
    void handleEvent(final String eventId, final List<Object> data) {
        final String adUnitId = data != null && data.size() > 0 ? String.valueOf(data.get(0)) : null;
        final ISAdQualityAdType adType = ISAdQualityAdType.fromInt(
                data != null && data.size() > 1 && data.get(1) instanceof Number ? ((Number) data.get(1)).intValue() : -1);
        final ISAdQualityAdListener listener = adListener;
        if (listener != null && (EVENT_AD_DISPLAYED.equals(eventId) || EVENT_AD_CLOSED.equals(eventId))) {
            TaskRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (EVENT_AD_DISPLAYED.equals(eventId)) {
                        listener.adDisplayed(adUnitId, adType);
                    } else {
                        listener.adClosed(adUnitId, adType);
                    }
                }
            });
        }
        final JSONObject event = new JSONObject();
        try {
            event.put("appKey", appKey);
            event.put("data", data != null ? new JSONArray(data) : new JSONArray());
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        pendingQueue.post(new Runnable() {
            @Override
            public void run() {
                eventSender.send(eventId, event);
            }
        });
    }

    // The device part of the info the SDK reports: the device id this controller works with.
    JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", deviceId);
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return info;
    }

    // The app part: app key, app version, the state of each ad unit and the SDKs handled.
    JSONObject getAppInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("appKey", appKey);
            info.put("appVersion", versionName);
            JSONObject units = new JSONObject();
            synchronized (adUnitStates) {
                for (Map.Entry<String, JSONObject> entry : adUnitStates.entrySet()) {
                    units.put(entry.getKey(), entry.getValue());
                }
            }
            info.put("adUnits", units);
            JSONArray sdks = new JSONArray();
            synchronized (requests) {
                for (String label : requests.keySet()) {
                    sdks.put(label);
                }
            }
            info.put("sdks", sdks);
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return info;
    }

    // Walks the config's ad units, one $13 after another; the last one reports the init result.
    private void runAdUnits() {
        NetworkConfig config = AppConfig.getInstance().getAppInfo();
        if (providers == null) {
            providers = AdCallback.installed();
        }
        List<Runnable> queue = new ArrayList<Runnable>();
        Runnable onDone = new Runnable() {
            @Override
            public void run() {
                reportInitSuccess();
            }
        };
        if (config != null) {
            for (String key : config.getEntries().keySet()) {
                queue.add(new AdQualityController$13(this, key, context, appKey, providers, queue, onDone));
            }
        }
        if (queue.isEmpty()) {
            onDone.run();
        } else {
            TaskRunner.post(queue.remove(0));
        }
    }

    private void reportInitSuccess() {
        if (!initReported) {
            initReported = true;
            initListener.adQualitySdkInitSuccess();
        }
    }

    // One enabled ad unit: a $5 for every SDK the app carries that no ad unit handled yet, chained
    // so each runs after the one before; the chain ends with done (the next ad unit).
    private void runAdUnit(Context context, String appKey, String key, List providers, Task done) {
        JSONObject state = new JSONObject();
        try {
            state.put("enabled", true);
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        synchronized (adUnitStates) {
            adUnitStates.put(key, state);
        }
        Task next = done;
        for (int i = providers.size() - 1; i >= 0; i--) {
            AdCallback provider = (AdCallback) providers.get(i);
            if (!handledProviders.contains(provider)) {
                next = new AdQualityController$5(this, context, key, provider.getResult(), appKey, provider.getKey(),
                        provider, next);
            }
        }
        TaskRunner.post(next);
    }

    // The request for ad unit key served by an SDK's bridge; format and title come from the ad
    // unit's first rule.
    private AdRequest buildRequest(Context context, String key, BridgeBase bridge) {
        AdUnitConfig unit = adUnit(key);
        String name = unit != null ? unit.getAdUnitId() : null;
        String format = null;
        String title = null;
        if (unit != null && !unit.getEntries().isEmpty()) {
            AdRule rule = unit.getEntries().get(0);
            format = rule.getAdType().name().toLowerCase();
            title = rule.getLabel();
        }
        return new AdRequest(key, name, format, title, bridge);
    }

    // Runs the ad unit's scripts for a request: the function each rule names, with the rule's
    // extras as the request's data and a fresh bridge of the request's SDK in scope under its
    // name (the one that built the request is released by then). False when none ran.
    private boolean runScripts(AdRequest request, String label) {
        NetworkConfig config = AppConfig.getInstance().getAppInfo();
        AdUnitConfig unit = adUnit(request.getId());
        AdCallback provider = null;
        for (AdCallback candidate : providers != null ? providers : new ArrayList<AdCallback>()) {
            if (label.equals(candidate.getKey())) {
                provider = candidate;
            }
        }
        if (config == null || unit == null || provider == null) {
            return false;
        }
        BridgeBase bridge = provider.getResult();
        if (!bridge.isReady()) {
            return false;
        }
        Map<String, FunctionNode> functions = unit.getEditionName();
        RequestContext scope = new RequestContext(config.getLoader());
        scope.put(bridge.getName(), bridge);
        boolean ran = false;
        for (AdRule rule : unit.getEntries()) {
            FunctionNode function = functions.get(rule.getName());
            if (function != null) {
                BridgeContext frame = new BridgeContext(label, context, null, functions, scope, new ArgumentReader(),
                        request, new RequestConfig(unit.getAdUnitId(), rule.getExtras()), rule.getExtras());
                function.evaluate(scope, frame, new ArrayList<Object>());
                ran = true;
            }
        }
        if (!ran) {
            bridge.release();
            return false;
        }
        synchronized (liveBridges) {
            BridgeBase old = liveBridges.put(label, bridge);
            if (old != null) {
                old.release();
            }
        }
        return true;
    }

    private static AdUnitConfig adUnit(String key) {
        NetworkConfig config = AppConfig.getInstance().getAppInfo();
        return config != null ? config.getEntries().get(key) : null;
    }

    static Collection<AdCallback> getHandledProviders(AdQualityController controller) {
        return controller.handledProviders;
    }

    // Starts the walk over the ad units.
    static void start(AdQualityController controller) {
        controller.started = true;
        controller.runAdUnits();
    }

    static Map<String, JSONObject> getAdUnitStates(AdQualityController controller) {
        return controller.adUnitStates;
    }

    // What the config may weigh when it decides whether an ad unit runs: the user's segment.
    static Object getSegmentStore(AdQualityController controller) {
        return controller.segmentStore;
    }

    // A new config while running: drop what the last walk found and walk again.
    static void restart(AdQualityController controller) {
        synchronized (controller.liveBridges) {
            for (BridgeBase bridge : controller.liveBridges.values()) {
                bridge.release();
            }
            controller.liveBridges.clear();
        }
        synchronized (controller.requests) {
            controller.requests.clear();
        }
        controller.handledProviders.clear();
        controller.unscripted.clear();
        synchronized (controller.adUnitStates) {
            controller.adUnitStates.clear();
        }
        controller.runAdUnits();
    }

    // The config is ready: start, or restart when already running ($14).
    static void onConfigReady(AdQualityController controller) {
        TaskRunner.post(new AdQualityController$14(controller));
    }

    static void runAdUnit(AdQualityController controller, Context context, String appKey, String key,
            List providers, AdQualityController$13$3 done) {
        controller.runAdUnit(context, appKey, key, providers, done);
    }

    // A request still stands while its ad unit is in the config (a new config can drop it mid-walk).
    static boolean isInConfig(AdRequest request) {
        return adUnit(request.getId()) != null;
    }

    static void prepare(AdQualityController controller, Context context, String deviceId, Task onDone) {
        controller.context = context;
        controller.deviceId = deviceId;
        TaskRunner.post(onDone);
    }

    static AdRequest buildRequest(AdQualityController controller, Context context, String adId, BridgeBase bridge) {
        return controller.buildRequest(context, adId, bridge);
    }

    // Hands the request to $6, which reports it under the app key and tracks it under label.
    static void reportRequest(AdQualityController controller, Context context, String appKey, String label,
            AdCallback provider, AdRequest request, boolean first, BridgeBase bridge, Task next) {
        TaskRunner.post(new AdQualityController$6(controller, request, provider, appKey, first, next, label, bridge,
                context));
    }

    static boolean isStarted(AdQualityController controller) {
        return controller.started;
    }

    static AdReporter getReporter(AdQualityController controller) {
        return controller.reporter;
    }

    static void setAppKey(AdQualityController controller, String appKey) {
        controller.appKey = appKey;
    }

    // State of an ad unit the config keeps off.
    static void markDisabled(AdQualityController controller, String key, JSONObject state) {
        try {
            state.put("enabled", false);
            state.put("checkedAt", System.currentTimeMillis());
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
    }

    // Whether the ad unit's scripts had nothing for the request's SDK (trackRequest): then the SDK is
    // not marked handled, and a later ad unit of the walk may take it.
    static boolean takeUnscripted(AdQualityController controller, BridgeBase source) {
        return controller.unscripted.remove(source);
    }

    // Keeps the request under its SDK's label and runs the ad unit's scripts for it.
    static void trackRequest(AdQualityController controller, AdRequest request, String label) {
        synchronized (controller.requests) {
            controller.requests.put(label, request);
        }
        if (!controller.runScripts(request, label)) {
            controller.unscripted.add(request.getSource());
        }
    }
}
