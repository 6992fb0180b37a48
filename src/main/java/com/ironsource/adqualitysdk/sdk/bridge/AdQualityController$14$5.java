package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$14$5 extends Task {
    private AdQualityController$14 owner;
    AdQualityController$14$5(AdQualityController$14 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (!AdQualityController.access$40100(owner.controller)) {
            AdQualityController.access$30100(owner.controller);
            return;
        } else {
            AdQualityController.access$31400(owner.controller);
            return;
        }
    }
}
