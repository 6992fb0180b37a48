/*
 * The SDK's event pipe: AsyncEventSender builds an event with the device and session data,
 * EventDispatcher stores it, and flush() posts the stored events through TrackingManager to the
 * loaded config's host, removing each one the host took.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * send hands a name and payload to AsyncEventSender, which calls back with the generated event
 * JSON. EventDispatcher wraps and stores that JSON, and when storing completes, the task calls
 * flush. flush loads up to BATCH_SIZE stored events and posts each one separately. A failed post
 * is only logged, so the event stays stored for a later flush.
 */
final class EventManager {
    private static final String TAG = "EventManager";
    private static final String STORAGE_NAME = "events";
    private static final int BATCH_SIZE = 20;
    private static volatile EventManager active;

    private final TrackingManager tracking;
    private final EventDispatcher dispatcher;
    private final AsyncEventSender sender;

    EventManager(Context context, TrackingManager tracking, DeviceIdConfig settings) {
        this.tracking = tracking;
        this.dispatcher = new EventDispatcher(STORAGE_NAME, TAG, new AsyncStorage(context, STORAGE_NAME, ""));
        // Test mode gives mode 1, otherwise mode 0, and the value goes to AsyncEventSender
        // unchanged.
        int mode = AppConfig.getInstance().isTestMode() ? 1 : 0;
        this.sender = new AsyncEventSender(context, settings, mode, settings.getAppKey());
        // Each construction replaces the static reference, so getActive returns the newest
        // instance while older instances keep working.
        active = this;
    }

    // The most recently started SDK core's event pipe (null before the init builds one).
    static EventManager getActive() {
        return active;
    }

    void send(String name, JSONObject payload) {
        sender.sendEvent(name, payload, null, false, new AsyncEventSender.EventListener() {
            @Override
            public void onEventGenerated(JSONObject event) {
                dispatcher.sendEvent(EventDispatcher.createPayload(event), new Task() {
                    @Override
                    public void run() {
                        flush();
                    }
                });
            }
        });
    }

    void flush() {
        NetworkConfig config = AppConfig.getInstance().getAppInfo();
        // With no config or no host, nothing is loaded, and stored events wait for a later flush
        // that finds a host.
        if (config == null || TextUtils.isEmpty(config.getHost())) {
            return;
        }
        final String url = config.getHost();
        // Each flush loads at most 20 events, so 45 stored events need at least three flushes to
        // post.
        dispatcher.loadEvents(BATCH_SIZE, new EventDispatcher.EventsCallback() {
            @Override
            public void onEvents(List<EventMessage> events) {
                for (final EventMessage event : events) {
                    // Requests are started in a loop without waiting for responses, so up to 20
                    // may be pending at once.
                    tracking.track(url, event.getJson(), new TrackingManager.ResponseCallback() {
                        @Override
                        public void onResponse(Response response) {
                            dispatcher.reportEvent(event);
                        }

                        @Override
                        public void onError(Response response, String message) {
                            Logger.debug(TAG, message);
                        }
                    });
                }
            }
        });
    }
}
