/*
 * Hands the ad-quality controller's events to the running SDK core's EventManager; events sent
 * before the init built one are dropped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AdEventSender {
    AdEventSender() {
    }

    void send(String name, JSONObject data) {
        EventManager events = EventManager.getActive();
        if (events != null) {
            events.send(name, data);
        }
    }
}
