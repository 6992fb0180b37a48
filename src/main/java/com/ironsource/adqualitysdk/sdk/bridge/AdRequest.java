/*
 * One ad request as the scripts see it: the ad unit it belongs to (id), the ad unit's configured
 * id (name), its ad format and title, and the bridge of the ad SDK it was built for (source).
 */
package com.ironsource.adqualitysdk.sdk.bridge;

class AdRequest {
    private final String id;
    private final String name;
    private final String format;
    private final String title;
    private final BridgeBase source;

    AdRequest(String id, String name, String format, String title, BridgeBase source) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.title = title;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public String getTitle() {
        return title;
    }

    public BridgeBase getSource() {
        return source;
    }

    // The ad SDK behind the request is present and its bridge can serve calls.
    public boolean isLoaded() {
        return source != null && source.isReady();
    }
}
