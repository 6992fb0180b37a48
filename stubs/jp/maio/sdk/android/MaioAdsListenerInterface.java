/*
 * Stand-in for the maio SDK's jp.maio.sdk.android.MaioAdsListenerInterface, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
}
