/*
 * A block of settings: its JSON form plus the lists and counts read from it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

interface SettingsSource {
    JSONObject getJson();

    List<String> getEntries();

    List<String> getKeys();

    int getCount();

    int getSize();
}
