/*
 * What the SDK's web-view client records about the page of the web view it is installed on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface TrackingData {
    // The URL of the page last started in the web view, or null before any page load.
    String getUrl();
}
