/*
 * Does not decide anything itself; it only posts an AdQualityController$14$5, which then chooses
 * start or restart.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$14 extends Task {
    final AdQualityController controller;
    AdQualityController$14(AdQualityController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void execute() {
        TaskRunner.post(new AdQualityController$14$5(this));
    }
}
