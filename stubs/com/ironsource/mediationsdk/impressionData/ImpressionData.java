/*
 * Stand-in for the ironSource mediation SDK's
 * com.ironsource.mediationsdk.impressionData.ImpressionData, not the real SDK. It has only the members
 * the ad-quality SDK uses and never carries an ad.
 */
package com.ironsource.mediationsdk.impressionData;

import org.json.JSONObject;

public class ImpressionData {
    private final JSONObject allData = new JSONObject();

    public JSONObject getAllData() {
        return allData;
    }
}
