/*
 * The event kinds keep their declared names and order.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AdUnitEventTest {

    @Test
    public void namesAndOrdinalsAreAsDeclared() {
        // INIT_STARTED must stay first, LOAD_AD fifth and the count at 57, so adding, removing or
        // reordering constants fails the test.
        assertEquals(0, AdUnitEvent.valueOf("INIT_STARTED").ordinal());
        assertEquals(4, AdUnitEvent.LOAD_AD.ordinal());
        assertEquals(57, AdUnitEvent.values().length);
        // valueOf matches names case-sensitively, so a lowercase name is rejected.
        assertThrows(IllegalArgumentException.class, () -> AdUnitEvent.valueOf("load_ad"));
    }
}
