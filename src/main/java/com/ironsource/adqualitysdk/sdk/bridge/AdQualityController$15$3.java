/*
 * Callback that AdQualityController$15 passes to prepare; it calls start only when the controller
 * already reports being started.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$15$3 extends Task {
    private AdQualityController$15 owner;
    AdQualityController$15$3(AdQualityController$15 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (AdQualityController.isStarted(owner.controller)) {
            AdQualityController.start(owner.controller);
        }
    }
}
