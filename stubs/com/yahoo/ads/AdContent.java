/*
 * Stand-in for the Yahoo Mobile SDK's com.yahoo.ads.AdContent, not the real SDK. It has only the
 * members the ad-quality SDK uses and never carries an ad.
 */
package com.yahoo.ads;

import java.util.HashMap;
import java.util.Map;

public class AdContent {
    private final String content = "";
    private final Map<String, Object> metadata = new HashMap<>();

    public String getContent() {
        return content;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }
}
