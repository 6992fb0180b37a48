/*
 * Task whose run releases the owner held by the wrapped WebAdEntryAction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class WebAdEntryTask extends Task {
    private WebAdEntryAction action;

    WebAdEntryTask(WebAdEntryAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.owner.release();
    }
}
