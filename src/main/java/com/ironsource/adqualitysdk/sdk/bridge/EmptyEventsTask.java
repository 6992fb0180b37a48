/*
 * Task that answers a LoadEventsTask's callback with a new, empty list, so the caller still gets a
 * result when there are no events.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class EmptyEventsTask extends Task {
    private LoadEventsTask outer;

    EmptyEventsTask(LoadEventsTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // A fresh list is made on each run, so the receiver can change it freely.
        this.outer.callback.onEvents(new ArrayList<>());
    }
}
