/*
 * Supplies the fields a reflective search should follow on an object, in place of the
 * declared fields of its class hierarchy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

interface SearchOptions {
    Field[] getFields(Object obj);
}
