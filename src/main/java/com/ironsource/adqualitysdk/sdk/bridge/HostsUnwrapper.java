/*
 * Reads one host of an ad unit's host list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONArray;

final class HostsUnwrapper implements JsonUtils.ArrayMapper<String> {
    @Override
    public String map(JSONArray hosts, int index) {
        return Strings.unpack(hosts.optString(index));
    }
}
