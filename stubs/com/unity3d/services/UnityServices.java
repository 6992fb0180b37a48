/*
 * Stand-in for the Unity Ads SDK's com.unity3d.services.UnityServices, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package com.unity3d.services;

public class UnityServices {
}
