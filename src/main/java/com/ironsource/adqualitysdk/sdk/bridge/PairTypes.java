/*
 * The key/value pairs a queued request carries.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects key/value pairs in insertion order, which LinkedHashMap keeps, and renders them as one
 * JSONObject; putting a repeated key replaces its value.
 */
final class PairTypes {
    private final Map<String, Object> pairs = new LinkedHashMap<>();

    void put(String key, Object value) {
        pairs.put(key, value);
    }

    JSONObject toJson() {
        return new JSONObject(pairs);
    }
}
