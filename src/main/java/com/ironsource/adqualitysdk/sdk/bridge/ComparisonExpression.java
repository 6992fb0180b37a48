package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryExpression {
    @Override
    public final Result evaluate(RequestContext requestContext, Callback c) {
        Object a = getLeft().evaluate(requestContext, c).getValue();
        Object b = getRight().evaluate(requestContext, c).getValue();
        try {
            return new Result(compareResult(new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()))));
        } catch (Exception e) {
            if ((!(a instanceof String) ? 'D' : 'Y') == 'Y' && (b instanceof String)) {
                return new Result(compareStrings((String) a, (String) b));
            }
            return new Result(compareObjects(a, b));
        }
    }

    public ComparisonExpression(Node a, Node b, Tag c) {
        super(a, b, c);
    }

    abstract boolean compareObjects(Object obj, Object obj2);

    abstract boolean compareResult(int result);

    abstract boolean compareStrings(String str, String str2);
}
