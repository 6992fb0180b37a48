/*
 * Guards one step with another: evaluate runs primary, and if anything is thrown it runs fallback
 * on a context that carries the thrown value. equals and hashCode compare all three fields, and
 * each field may be null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the primary step. If it throws, the fallback step runs instead, with the
 * exception stored under a key built from the key node's path.
 */
public final class FallbackHandler extends Step {
    private Step primary;
    private Step fallback;
    private PathExpression key;

    public FallbackHandler(Step primary, Step fallback, PathExpression key) {
        this.primary = primary;
        this.fallback = fallback;
        this.key = key;
    }

    @Override
    public final Result evaluate(RequestContext context, Callback bridgeContext) {
        // Only primary is inside the try. Anything thrown by fallback propagates to the caller.
        try {
            if (primary != null) {
                return primary.evaluate(new RequestContext(context), bridgeContext);
            }
        } catch (Throwable ex) {
            if (fallback != null) {
                Map<String, Object> exceptionMap = new HashMap<>();
                // With no key the fallback still runs, but its extra map is empty.
                if (key != null) {
                    exceptionMap.put(Strings.toKey(key.getPath()), ex);
                }
                return fallback.evaluate(new RequestContext(exceptionMap, context), bridgeContext);
            }
        }
        // Reached when primary is null, or when primary threw and fallback is null. In the second
        // case the thrown value is dropped.
        return new Result(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FallbackHandler that = (FallbackHandler) obj;

        if (primary != null ? !primary.equals(that.primary) : that.primary != null) {
            return false;
        }
        if (fallback != null ? !fallback.equals(that.fallback) : that.fallback != null) {
            return false;
        }
        return key != null ? key.equals(that.key) : that.key == null;

    }

    @Override
    public final int hashCode() {
        // The fields are combined with multiplier 31, and equals compares the same three fields,
        // so equal handlers get equal hash codes.
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (fallback != null ? fallback.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }

}
