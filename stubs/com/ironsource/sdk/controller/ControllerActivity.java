/*
 * Stand-in for the ironSource mediation SDK's com.ironsource.sdk.controller.ControllerActivity, not
 * the real SDK. The ad-quality SDK only names this type, so it adds no members.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
