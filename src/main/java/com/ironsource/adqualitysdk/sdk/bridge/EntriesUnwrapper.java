/*
 * Reads one entry of an ad unit's entry list as an AdRule.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

final class EntriesUnwrapper implements JsonUtils.ArrayMapper<AdRule> {
    @Override
    public AdRule map(JSONArray entries, int index) {
        JSONObject entry = entries.optJSONObject(index);
        return entry != null ? new AdRule(entry) : null;
    }
}
