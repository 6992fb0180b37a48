/*
 * Stand-in for the Fyber FairBid SDK's com.fyber.FairBid, not the real SDK. The ad-quality SDK only
 * names this type, so it adds no members.
 */
package com.fyber;

public class FairBid {
}
