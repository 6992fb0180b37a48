/*
 * Stand-in for the myTarget SDK's com.my.target.common.MyTargetManager, not the real SDK. The
 * ad-quality SDK only names this type, so it adds no members.
 */
package com.my.target.common;

public class MyTargetManager {
}
