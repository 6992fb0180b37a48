/*
 * Runs when an ad unit's SDK requests are done ($13's chain end): starts the next ad unit of the
 * walk, or, after the last one, the walk's completion.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdQualityController$13$3 extends Task {
    private final AdQualityController$13 owner;

    AdQualityController$13$3(AdQualityController$13 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        if (!owner.queue.isEmpty()) {
            TaskRunner.post((Runnable) owner.queue.remove(0));
        } else if (owner.onDone != null) {
            owner.onDone.run();
        }
    }
}
