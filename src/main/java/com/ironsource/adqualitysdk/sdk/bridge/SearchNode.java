/*
 * One step of a reflective search result: the field (or collection/map slot) that was followed
 * and the value found there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

interface SearchNode<T> {
    Field getField();

    T getValue();
}
