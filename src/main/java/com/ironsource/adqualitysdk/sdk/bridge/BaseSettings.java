/*
 * Base of the settings readers: holds the settings source they read from.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

abstract class BaseSettings {
    private SettingsSource settings;

    final void initSettings(SettingsSource settings) {
        this.settings = settings;
    }

    final SettingsSource getSettings() {
        return settings;
    }

    final JSONObject getJson() {
        return settings.getJson();
    }
}
