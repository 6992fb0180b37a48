/*
 * The user's data the SDK reports: named sections (segment, install info, ...) and the user id,
 * kept in storage across runs. flush() hands the whole store to the JsonEventListeners and the
 * event pipe; a section the app changes (put) is also told to the SdkEventListener by its key.
 * Saved sections are read on start; the AsyncStorage.Callback listeners are told when that is done.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class SegmentStore {
    private static final String TAG = "SegmentStore";
    private static final String STORE_KEY = "segmentStore";
    private static final String STORE_EVENT = "segmentStore";

    private final Context context;
    private final DeviceIdConfig deviceIdConfig;
    private final SdkSettings info;
    private final boolean hasActivity;
    private final String versionName;
    private final SdkEventListener eventListener;
    private final AsyncStorage storage;
    private final JSONObject sections = new JSONObject();
    private final List<JsonEventListener> jsonListeners = new CopyOnWriteArrayList<>();
    private final List<AsyncStorage.Callback> loadListeners = new CopyOnWriteArrayList<>();
    private volatile boolean loaded;
    private String userId;

    SegmentStore(Context context, DeviceIdConfig deviceIdConfig, SdkSettings info, boolean hasActivity,
            String versionName, SdkEventListener eventListener) {
        this.context = context;
        this.deviceIdConfig = deviceIdConfig;
        this.info = info;
        this.hasActivity = hasActivity;
        this.versionName = versionName;
        this.eventListener = eventListener;
        this.storage = new AsyncStorage(context, info.getKey(), "");
        storage.getValueAsync(STORE_KEY, new AsyncStorage.ValueCallback() {
            @Override
            public void onValue(final String value) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        restore(value);
                    }
                });
            }
        });
    }

    // Saved sections fill in what this run has not set yet.
    private void restore(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject saved = new JSONObject(value);
                for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!sections.has(key)) {
                        sections.put(key, saved.get(key));
                    }
                }
            } catch (JSONException e) {
                Logger.logThrowable(TAG, e.getMessage(), e);
            }
        }
        loaded = true;
        for (AsyncStorage.Callback listener : loadListeners) {
            listener.onComplete();
        }
    }

    Context getContext() {
        return context;
    }

    String getUserId() {
        return userId != null ? userId : deviceIdConfig.getUserId();
    }

    void setUserId(String userId) {
        this.userId = userId;
        flush();
    }

    void addListener(JsonEventListener listener) {
        jsonListeners.add(listener);
    }

    void addListener(AsyncStorage.Callback listener) {
        loadListeners.add(listener);
        if (loaded) {
            listener.onComplete();
        }
    }

    // Stores the section; it goes out with the next flush.
    void submit(String key, JSONObject section) {
        try {
            sections.put(key, section);
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
            return;
        }
        storage.putValueAsync(STORE_KEY, sections.toString(), null);
    }

    // Stores a section the app changed, tells its key and hands the store on at once.
    void put(String key, JSONObject section) {
        submit(key, section);
        eventListener.onEvent(key);
        flush();
    }

    void flush() {
        JSONObject event = snapshot();
        for (JsonEventListener listener : jsonListeners) {
            listener.onEventReceived(event);
        }
        EventManager events = EventManager.getActive();
        if (events != null) {
            events.send(STORE_EVENT, event);
        }
    }

    private JSONObject snapshot() {
        JSONObject event = JsonUtils.copy(sections);
        try {
            event.put("userId", getUserId());
            event.put("appVersion", versionName);
            event.put("sdkVersion", info.getVersion());
            event.put("hasActivity", hasActivity);
            event.put("initSource", deviceIdConfig.getInitializationSource());
            event.put("coppa", deviceIdConfig.getCoppa());
        } catch (JSONException e) {
            Logger.logThrowable(TAG, e.getMessage(), e);
        }
        return event;
    }
}
