/*
 * The node test of FirstMatchHandler; a search built with it (Lookup.build) keeps every match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class AllMatchHandler extends FirstMatchHandler {
    AllMatchHandler(Lookup lookup, RequestContext environment, Callback callback, List<Object> args) {
        super(lookup, environment, callback, args);
    }
}
