/*
 * The SDK's config, one for the process. load() uses the config stored by an earlier run when
 * there is one (and refreshes it from the host that config names); with none it reports no network
 * or, after a wait, a timeout. A loaded config is parsed into NetworkConfig, its proxy values go to
 * WebViewScriptInjector, and every registered Runner is told on the worker thread. Also holds the
 * user's consent and test mode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AppConfig {
    private static final String CONFIG_KEY = "config";
    private static final long LOAD_TIMEOUT_MS = 15000L;
    private static final long RETRY_DELAY_MS = 30000L;
    private static final long FOREGROUND_DELAY_MS = 1000L;
    private static final double SAMPLE_RATE = 1.0;
    private static final String TAG = "AppConfig";

    private static final AppConfig instance = new AppConfig();

    private final List<Runner> runners = new ArrayList<>();
    private volatile NetworkConfig config;
    private volatile boolean consent;
    private volatile boolean testMode;
    private Context context;
    private SdkSettings info;
    private JSONObject deviceInfo;

    static AppConfig getInstance() {
        return instance;
    }

    void load(Context context, TrackingManager tracking, SdkSettings info, final LoadCallback callback,
            final AsyncStorage storage) {
        this.context = context;
        this.info = info;
        String stored = storage.getValue(CONFIG_KEY);
        if (!TextUtils.isEmpty(stored)) {
            apply(stored);
        } else if (!tracking.getLoader().isConnected()) {
            callback.onNoNetwork();
            return;
        } else {
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (config == null) {
                        callback.onTimeout();
                    }
                }
            }, LOAD_TIMEOUT_MS);
        }
        NetworkConfig current = config;
        if (current != null && !TextUtils.isEmpty(current.getHost())) {
            tracking.track(current.getHost(), requestParams(), new TrackingManager.ResponseCallback() {
                @Override
                public void onResponse(Response response) {
                    String body = response.getBody();
                    if (!TextUtils.isEmpty(body)) {
                        apply(body);
                        storage.putValueAsync(CONFIG_KEY, body, null);
                    }
                }

                @Override
                public void onError(Response response, String message) {
                    Logger.debug(TAG, message);
                }
            });
        }
    }

    private JSONObject requestParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", getAppKey());
            params.put("sdkVersion", info.getVersion());
        } catch (JSONException ignored) {
        }
        return params;
    }

    // Parses the config and tells the runners; runs on the worker thread.
    private void apply(String json) {
        NetworkConfig parsed = new NetworkConfig(json, new RequestContext((RequestContext) null));
        WebViewScriptInjector.setValues(parsed.getProxy());
        List<Runner> ready;
        synchronized (this) {
            config = parsed;
            ready = new ArrayList<>(runners);
        }
        for (Runner runner : ready) {
            runner.onReady();
        }
    }

    // A runner registered after the config is ready is told at once (on the worker thread).
    void register(final Runner runner) {
        synchronized (this) {
            runners.add(runner);
            if (config == null) {
                return;
            }
        }
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                runner.onReady();
            }
        });
    }

    boolean isEnabled() {
        return config != null;
    }

    // The controller passes the user's segment store; the config alone decides today.
    boolean isAdUnitEnabled(String adUnitId, Object segmentStore) {
        NetworkConfig current = config;
        if (current == null) {
            return false;
        }
        AdUnitConfig adUnit = current.getEntries().get(adUnitId);
        return adUnit != null && adUnit.isEnabled();
    }

    long getDelay() {
        return RETRY_DELAY_MS;
    }

    long getForegroundDelay() {
        return FOREGROUND_DELAY_MS;
    }

    double getSampleRate() {
        return SAMPLE_RATE;
    }

    // The loaded config's app key, else the one the app started the SDK with.
    String getAppKey() {
        NetworkConfig current = config;
        if (current != null && !TextUtils.isEmpty(current.getAppKey())) {
            return current.getAppKey();
        }
        return info != null ? info.getSettings().getAppKey() : null;
    }

    NetworkConfig getAppInfo() {
        return config;
    }

    boolean hasConsent() {
        return consent;
    }

    void setUserConsent(boolean consent) {
        this.consent = consent;
    }

    boolean isTestMode() {
        return testMode;
    }

    void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    synchronized JSONObject getDeviceInfo() {
        if (deviceInfo == null && context != null) {
            try {
                deviceInfo = new DeviceInfoCollector(context, info.getSettings()).collectDeviceInfo(null, false, true, false);
            } catch (JSONException e) {
                Logger.logThrowable(TAG, e.getMessage(), e);
                return new JSONObject();
            }
        }
        return deviceInfo != null ? deviceInfo : new JSONObject();
    }

    interface LoadCallback {
        void onTimeout();

        void onNoNetwork();
    }
}
