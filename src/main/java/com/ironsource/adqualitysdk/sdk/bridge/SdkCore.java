/*
 * The SDK core behind IronSourceAdQuality: holds the parts SdkInitTask builds (storage, network,
 * events, segment store, controller, session), reports the init result once, and runs the public
 * API's calls on the worker thread, keeping those made before the init finishes until it does.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parts are filled in through the static setters while the init runs; until each setter is
 * called, the matching field is null.
 */
public final class SdkCore {
    private static final String REVENUE_EVENT = "customMediationRevenue";

    /**
     * The settings object inside info carries the device id that loadDeviceId stores.
     */
    private final SdkSettings info = new SdkSettings();
    private final TaskQueue queue = new TaskQueue();
    /**
     * Filled only inside tasks posted by runWhenInitialized and emptied by runPendingCalls; the
     * list itself is not synchronized.
     */
    private final List<Runnable> pendingCalls = new ArrayList<>();
    /**
     * Read and written under the instance lock in initialize, which makes only the first
     * initialize call proceed.
     */
    private boolean started;
    /**
     * Set only by runPendingCalls; once true, queued public calls run at once instead of waiting.
     */
    private boolean initialized;
    /**
     * Keeps the init outcome to a single report, whether success or failure comes first.
     */
    private boolean resultReported;
    private boolean testMode;
    private Context context;
    private AsyncStorage storage;
    private TrackingManager tracking;
    private EventManager eventManager;
    private SegmentStore segmentStore;
    private AdQualityController controller;
    private SessionController sessionController;
    private SegmentSerializer segmentSerializer;
    private ISAdQualityInitListener initListener;
    private ISAdQualityAdListener adListener;

    public SdkCore() {
    }

    /**
     * started is set before any other step, so even a first call that later fails blocks every
     * further call. A null config is replaced by a default built one. The application context is
     * cast to Application, and the activity is kept only when the given context is one. The actual
     * setup runs in SdkInitTask on the worker.
     */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        ISAdQualityConfig options = config != null ? config : new ISAdQualityConfig.Builder().build();
        initListener = options.getAdQualityInitListener();
        Application application = (Application) context.getApplicationContext();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        TaskRunner.post(new SdkInitTask(this, options, appKey, application, activity));
    }

    public void setUserConsent(boolean consent) {
        // Goes straight to AppConfig without queueing, so consent applies even before the init
        // finishes.
        AppConfig.getInstance().setUserConsent(consent);
    }

    public void changeUserId(final String userId) {
        runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                setUserId(SdkCore.this, context, userId);
            }
        });
    }

    public void setSegment(final ISAdQualitySegment segment) {
        runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                segmentSerializer.saveSegment(segment);
            }
        });
    }

    public void sendCustomMediationRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                // All puts share one try, so if one put throws, the keys after it are skipped, but
                // the event is still sent with the keys already added.
                JSONObject data = new JSONObject();
                try {
                    data.put("mediationNetwork", revenue.getMediationNetwork());
                    data.put("adType", revenue.getAdType());
                    data.put("placement", revenue.getPlacement());
                    data.put("revenue", revenue.getRevenue());
                } catch (JSONException ignored) {
                }
                eventManager.send(REVENUE_EVENT, data);
            }
        });
    }

    // Public calls run on the worker, after the init task; until the init is done they wait.
    private void runWhenInitialized(final Runnable call) {
        // The initialized check runs on the worker when the task runs, not on the caller's thread.
        // Calls reach pendingCalls in the order their tasks run and are replayed in that same
        // order.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    call.run();
                } else {
                    pendingCalls.add(call);
                }
            }
        });
    }

    /**
     * True only in test mode, as set by setTestMode.
     */
    boolean shouldReportEvents() {
        return testMode;
    }

    private void reportResult(final ISAdQualityInitError error, final String message) {
        if (resultReported) {
            return;
        }
        // The flag is set before the listener check, so a missing listener still uses up the one
        // report.
        resultReported = true;
        final ISAdQualityInitListener listener = initListener;
        if (listener == null) {
            return;
        }
        // The listener is called on the main thread; a null error means success.
        TaskRunner.postToMain(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.adQualitySdkInitSuccess();
                } else {
                    listener.adQualitySdkInitFailed(error, message);
                }
            }
        });
    }

    // Runs the public calls made before the init finished.
    static void runPendingCalls(SdkCore core) {
        // initialized is set before the replay, so a public call made during the replay posts a
        // task that runs directly rather than being queued again.
        core.initialized = true;
        for (Runnable call : core.pendingCalls) {
            call.run();
        }
        core.pendingCalls.clear();
    }

    static ISAdQualityAdListener getAdListener(SdkCore core) {
        return core.adListener;
    }

    // Starts sending the events stored by earlier sessions.
    static void flushEvents(SdkCore core) {
        core.eventManager.flush();
    }

    static AsyncStorage getStorage(SdkCore core) {
        return core.storage;
    }

    static TaskQueue getQueue(SdkCore core) {
        return core.queue;
    }

    static AdQualityController getController(SdkCore core) {
        return core.controller;
    }

    static void reportSuccess(SdkCore core) {
        core.reportResult(null, null);
    }

    static SegmentStore getSegmentStore(SdkCore core) {
        return core.segmentStore;
    }

    static Context getContext(SdkCore core) {
        return core.context;
    }

    static void setEventManager(SdkCore core, EventManager eventManager) {
        core.eventManager = eventManager;
    }

    // The segment store has read its saved sections: hand them on.
    static void flushSegments(SdkCore core) {
        core.segmentStore.flush();
    }

    // Reports the install info once the stored first-run mark is read.
    static void startConfigLoader(SdkCore core, Context context) {
        AppConfig config = AppConfig.getInstance();
        NetworkConfig loaded = config.getAppInfo();
        // ConfigLoader is told whether saved app info exists, that info's host when it does, and
        // whether test mode is on.
        new ConfigLoader(core, loaded != null, loaded != null ? loaded.getHost() : null, core.testMode).start();
    }

    // A failed init stops the SDK's work.
    static void failInit(SdkCore core, ISAdQualityInitError error, String message) {
        // The stop flag is set before the report, so a failure listener already sees the SDK
        // stopped.
        FeatureFlags.getInstance().setStopped(true);
        core.reportResult(error, message);
    }

    static DeviceIdConfig getDeviceIdConfig(SdkCore core) {
        return core.info.getSettings();
    }

    static void setController(SdkCore core, AdQualityController controller) {
        core.controller = controller;
        // The controller is also handed to FeatureFlags, so both hold the same object.
        FeatureFlags.getInstance().setController(controller);
    }

    static void setSegmentSerializer(SdkCore core, SegmentSerializer serializer) {
        core.segmentSerializer = serializer;
    }

    static SdkSettings getSettings(SdkCore core) {
        return core.info;
    }

    // Reads the persistent device id before the segment store needs it.
    static void loadDeviceId(SdkCore core, Context context) {
        // The id loaded from the context is kept in the settings object, where getDeviceIdConfig
        // returns it.
        core.info.getSettings().setDeviceId(DeviceInfo.load(context));
    }

    static void setContext(SdkCore core, Context context) {
        core.context = context;
    }

    static TrackingManager getTracking(SdkCore core) {
        return core.tracking;
    }

    // The context is the activity when there is one; the id goes to the segment store.
    static void setUserId(SdkCore core, Context context, String userId) {
        core.segmentStore.setUserId(userId);
    }

    static void setLogLevel(SdkCore core, ISAdQualityLogLevel logLevel) {
        FeatureFlags.getInstance().setLogLevel(logLevel);
    }

    static void setSegmentStore(SdkCore core, SegmentStore segmentStore) {
        core.segmentStore = segmentStore;
    }

    static void setSessionController(SdkCore core, SessionController sessionController) {
        core.sessionController = sessionController;
    }

    static void setTracking(SdkCore core, TrackingManager tracking) {
        core.tracking = tracking;
    }

    static void setStorage(SdkCore core, AsyncStorage storage) {
        core.storage = storage;
    }

    // Test mode prints every log line and broadcasts the store's events.
    static void setTestMode(SdkCore core, boolean testMode) {
        // The flag is kept here for shouldReportEvents and ConfigLoader and is also copied into
        // AppConfig and the logging switch.
        core.testMode = testMode;
        AppConfig.getInstance().setTestMode(testMode);
        FeatureFlags.getInstance().setLoggingEnabled(testMode);
    }
}
