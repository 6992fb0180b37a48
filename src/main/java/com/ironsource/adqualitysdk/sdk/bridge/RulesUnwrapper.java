/*
 * Reads one named rule of an ad unit's rules as ConfigOptions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class RulesUnwrapper implements JsonUtils.ObjectMapper<ConfigOptions> {
    @Override
    public ConfigOptions map(JSONObject rules, String key) {
        JSONObject rule = rules.optJSONObject(key);
        return rule != null ? new ConfigOptions(rule) : null;
    }
}
