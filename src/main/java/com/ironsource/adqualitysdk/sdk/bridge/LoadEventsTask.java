/*
 * Reads up to `count` stored events of an EventDispatcher on the storage thread and hands them to
 * the callback on the SDK worker (an empty list when none are stored).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadEventsTask extends Task {
    private final EventDispatcher dispatcher;
    private final int count;
    final EventDispatcher.EventsCallback callback;

    LoadEventsTask(EventDispatcher dispatcher, int count, EventDispatcher.EventsCallback callback) {
        this.dispatcher = dispatcher;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<EventMessage> events = new ArrayList<>();
        for (String stored : dispatcher.transport.getEntries(dispatcher.withPrefix("*"), count).values()) {
            try {
                events.add(toPayload(new JSONObject(stored)));
            } catch (JSONException e) {
                // an unreadable entry is left out
            }
        }
        if (events.isEmpty()) {
            TaskRunner.post(new EmptyEventsTask(this));
        } else {
            TaskRunner.post(new ListEventsTask(this, events));
        }
    }

    // A stored event is EventMessage.toJson(): one object value (the event) and one string (its uuid).
    private static EventMessage toPayload(JSONObject stored) {
        JSONObject json = null;
        String uuid = null;
        for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
            Object value = stored.opt(keys.next());
            if (value instanceof JSONObject) {
                json = (JSONObject) value;
            } else {
                uuid = String.valueOf(value);
            }
        }
        return new EventMessage(json, uuid);
    }
}
