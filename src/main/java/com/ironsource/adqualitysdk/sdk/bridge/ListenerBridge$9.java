/*
 * Defers playback-completion events to another CompletionCallback. Each event is wrapped in a Task
 * and posted to TaskRunner, so the delegate runs later instead of inside the player's callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ListenerBridge$9 implements CompletionWrapper.CompletionCallback {
    final CompletionWrapper.CompletionCallback delegate;

    ListenerBridge$9(CompletionWrapper.CompletionCallback completionCallback) {
        delegate = completionCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.CompletionWrapper.CompletionCallback
    public final void dispatchCompletion(final CompletionWrapper completionWrapper,
            final MediaPlayer mediaPlayer) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchCompletion(completionWrapper, mediaPlayer);
            }
        });
    }
}
