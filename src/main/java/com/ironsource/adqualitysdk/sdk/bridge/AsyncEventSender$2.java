/*
 * Builds one named event on AsyncEventSender's thread: the device fields, the payload, the name, the
 * event's running number and the extra fields; then hands it to the listener on the SDK worker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

final class AsyncEventSender$2 extends Task {
    private final AsyncEventSender outer;
    private final String name;
    private final JSONObject payload;
    private final JSONObject extra;
    private final boolean flag;
    final AsyncEventSender.EventListener listener;

    AsyncEventSender$2(AsyncEventSender outer, String name, JSONObject payload, JSONObject extra, boolean flag, AsyncEventSender.EventListener listener) {
        this.outer = outer;
        this.name = name;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void execute() throws JSONException {
        JSONObject event = outer.collectDeviceInfo(payload, flag, true, false);
        event.put(EventKeys.EVENT_NAME, name);
        event.put(EventKeys.EVENT_NUMBER, AsyncEventSender.nextEventNumber(outer));
        JsonUtils.merge(event, extra);
        // counts the events sent; later events report it as their slot
        AsyncEventSender.countPending(outer);
        TaskRunner.post(new AsyncEventSender$2$3(this, event));
    }
}
