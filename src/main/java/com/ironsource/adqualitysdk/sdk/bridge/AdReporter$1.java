/*
 * One report of an ad request: the app key it runs under, the request's ad unit, names, format and
 * title, and whether it is the request's first report.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AdReporter$1 extends Task {
    private final AdReporter reporter;
    private final String appKey;
    private final AdRequest request;
    private final boolean first;

    AdReporter$1(AdReporter reporter, String appKey, AdRequest request, boolean first) {
        this.reporter = reporter;
        this.appKey = appKey;
        this.request = request;
        this.first = first;
    }

    @Override
    public final void execute() throws Exception {
        JSONObject event = new JSONObject();
        event.put("appKey", appKey);
        event.put("adUnit", request.getId());
        event.put("adUnitId", request.getName());
        event.put("format", request.getFormat());
        event.put("title", request.getTitle());
        event.put("sdk", request.getSource() != null ? request.getSource().getName() : null);
        event.put("loaded", request.isLoaded());
        event.put("first", first);
        reporter.sender.send(AdReporter.EVENT_AD_REQUEST, event);
    }
}
