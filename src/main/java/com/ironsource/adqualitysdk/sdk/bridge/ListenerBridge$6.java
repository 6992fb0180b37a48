/*
 * Defers media info events to another InfoCallback. Each event is wrapped in a Task and posted to
 * TaskRunner, and the player gets its answer immediately.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ListenerBridge$6 implements InfoWrapper.InfoCallback {
    final InfoWrapper.InfoCallback delegate;

    ListenerBridge$6(InfoWrapper.InfoCallback infoCallback) {
        delegate = infoCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.InfoWrapper.InfoCallback
    public final boolean dispatchInfo(final InfoWrapper infoWrapper, final MediaPlayer mediaPlayer,
            final int what, final int extra) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchInfo(infoWrapper, mediaPlayer, what, extra);
            }
        });
        // The delegate's answer is only computed after the posted task runs and is then dropped.
        // The info event is therefore always reported as not handled.
        return false;
    }
}
