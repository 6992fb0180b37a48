/*
 * Maps one entry of an ad unit's `functions` config object to a script function: the entry's
 * value is the function's text, parsed under the entry's name. A function that fails to parse
 * is logged and left out.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class FunctionsUnwrapper implements JsonUtils.ObjectMapper<FunctionNode> {
    private final String appKey;
    private final Checker checker;

    FunctionsUnwrapper(String appKey) {
        this.appKey = appKey;
        this.checker = new Checker(appKey);
    }

    @Override
    public FunctionNode map(JSONObject functions, String name) {
        try {
            return checker.parseFunction(name, functions.optString(name));
        } catch (RuntimeException e) {
            Logger.logThrowable(appKey, "cannot parse function " + name, e);
            return null;
        }
    }
}
