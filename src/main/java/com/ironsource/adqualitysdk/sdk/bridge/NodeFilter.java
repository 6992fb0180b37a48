/*
 * Decides whether a node met during a reflective search is a match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

interface NodeFilter {
    boolean accept(SearchNode node);
}
