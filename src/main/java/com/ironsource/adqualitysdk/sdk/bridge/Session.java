/*
 * One run of the SDK (id and start time); handle() ends it, handing the reason, id and length to
 * the controller's event handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Session {
    private final AdQualityController controller;
    private final String id = UUID.randomUUID().toString();
    private final long startedAt = SystemClock.elapsedRealtime();

    Session(AdQualityController controller) {
        this.controller = controller;
    }

    void handle(String reason) {
        List<Object> data = new ArrayList<>();
        data.add(id);
        data.add(SystemClock.elapsedRealtime() - startedAt);
        controller.handleEvent(reason, data);
    }
}
