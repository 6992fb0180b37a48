/*
 * Stand-in for the ironSource mediation SDK's
 * com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo, not the real SDK. The ad-quality SDK only
 * names this type, so it adds no members.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
