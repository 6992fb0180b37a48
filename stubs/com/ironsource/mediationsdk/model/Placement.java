/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.mediationsdk.model.Placement, not the
 * real SDK. It has only the members the ad-quality SDK uses and never carries an ad.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName = "";

    public String getPlacementName() {
        return placementName;
    }
}
