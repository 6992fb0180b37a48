/*
 * Runs the config's delay after an ad unit was found off: the walk goes on with the next ad unit,
 * as when an ad unit is done.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$13$4 extends Task {
    private final AdQualityController$13 owner;

    AdQualityController$13$4(AdQualityController$13 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        new AdQualityController$13$3(owner).run();
    }
}
