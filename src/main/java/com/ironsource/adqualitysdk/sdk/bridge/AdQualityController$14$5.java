/*
 * Starts the controller if it has not started yet, and restarts it otherwise;
 * AdQualityController$14 posts this task through TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$14$5 extends Task {
    private AdQualityController$14 owner;
    AdQualityController$14$5(AdQualityController$14 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (!AdQualityController.isStarted(owner.controller)) {
            AdQualityController.start(owner.controller);
            return;
        } else {
            AdQualityController.restart(owner.controller);
            return;
        }
    }
}
