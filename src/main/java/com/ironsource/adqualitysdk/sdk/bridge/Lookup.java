/*
 * A script-defined deep search: which objects to walk into and how deep (build), and the test
 * each node must pass (matches), a script function given with its extra arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

abstract class Lookup {
    abstract SearchConfig build(NodeFilter filter);

    // args = [predicate function, extra arguments...]; the function is called with the node
    // in place of itself and must return true for a match.
    final boolean matches(SearchNode node, RequestContext environment, Callback callback, List<Object> args) {
        FunctionNode function = (FunctionNode) args.get(0);
        List<Object> params = new ArrayList<>(args);
        params.set(0, node);
        return function.evaluate(environment, callback, params).isTrue();
    }

    // Walks objects whose class names start with one of the names, and the elements of
    // collections and maps, down to the given depth (-1: no limit).
    static final class ListRange extends Lookup {
        private final List<String> names;
        private final int depth;

        ListRange(List<String> names, int depth) {
            this.names = names;
            this.depth = depth;
        }

        @Override
        SearchConfig build(NodeFilter filter) {
            return new SearchConfig.Builder()
                    .setCollectAll(filter instanceof AllMatchHandler)
                    // expand collections (info level) and maps (debug level) at every depth
                    .setInfoFlag(true)
                    .setDebugFlag(true)
                    .build(filter, names, depth);
        }
    }
}
