/*
 * Task that hands a given list of events to a LoadEventsTask's callback. It passes the same list
 * object it was built with, not a copy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ListEventsTask extends Task {
    private LoadEventsTask outer;
    private List events;

    ListEventsTask(LoadEventsTask outer, List list) {
        this.outer = outer;
        this.events = list;
    }

    @Override
    public final void run() {
        this.outer.callback.onEvents(this.events);
    }
}
