/*
 * Node test of a script lookup, run in the script's environment; a search built with it stops
 * at the first match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

class FirstMatchHandler implements NodeFilter {
    private final Lookup lookup;
    private final RequestContext environment;
    private final Callback callback;
    private final List<Object> args;

    FirstMatchHandler(Lookup lookup, RequestContext environment, Callback callback, List<Object> args) {
        this.lookup = lookup;
        this.environment = environment;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public final boolean accept(SearchNode node) {
        return lookup.matches(node, environment, callback, args);
    }
}
