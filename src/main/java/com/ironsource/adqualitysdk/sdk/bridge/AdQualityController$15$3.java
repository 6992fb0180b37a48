package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$15$3 extends Task {
    private AdQualityController$15 owner;
    AdQualityController$15$3(AdQualityController$15 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (AdQualityController.access$40100(owner.controller)) {
            AdQualityController.access$30100(owner.controller);
        }
    }
}
