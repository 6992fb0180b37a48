/*
 * Root of the script syntax tree: an expression, which is also usable as a statement. Each node
 * keeps the source tag (label and line) it was parsed from, for log messages.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class Node extends Step {
    private final Tag tag;

    Node(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
