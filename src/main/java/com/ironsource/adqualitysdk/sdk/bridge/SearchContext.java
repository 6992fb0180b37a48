/*
 * State of one reflective search: its config, the objects already visited, the matches found
 * and the stack of fields that leads to the current object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

final class SearchContext<T> {
    private final SearchConfig config;
    // visited by identity: values' own equals/hashCode are not called
    private final Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private final List<Object> results = new ArrayList<>();
    private final List<SearchNode> matches = new ArrayList<>();
    private FieldStack state = new FieldStack();

    SearchContext(SearchConfig config) {
        this.config = config;
    }

    void reset() {
        visited.clear();
        results.clear();
        matches.clear();
        state = new FieldStack();
    }

    SearchConfig getConfig() {
        return config;
    }

    FieldStack getState() {
        return state;
    }

    Collection<Object> getVisited() {
        return visited;
    }

    Collection<Object> getResults() {
        return results;
    }

    Collection<SearchNode> getMatches() {
        return matches;
    }

    // True when every match is kept (collect-all search) rather than the first one returned.
    boolean hasSingleResult() {
        return config.collectsAll();
    }

    void setResult(SearchNode node) {
        matches.add(node);
    }

    void setResultObject(Object value) {
        results.add(value);
    }
}
