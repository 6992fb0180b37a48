/*
 * A request whose ad unit has left the config (a new config came while the walk ran): its SDK
 * bridge is released; the walk the new config starts takes the SDK again.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$6$4 extends Task {
    private final AdQualityController$6 owner;

    AdQualityController$6$4(AdQualityController$6 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.adRequest.getSource().release();
    }
}
