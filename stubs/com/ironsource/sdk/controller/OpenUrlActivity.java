/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.sdk.controller.OpenUrlActivity, not the
 * real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
