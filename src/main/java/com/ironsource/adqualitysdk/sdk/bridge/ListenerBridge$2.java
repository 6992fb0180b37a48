/*
 * Defers seek-complete events to another SeekCompleteCallback. Each event is wrapped in a Task and
 * posted to TaskRunner, so the delegate runs later and not inside the player's callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ListenerBridge$2 implements SeekCompleteWrapper.SeekCompleteCallback {
    final SeekCompleteWrapper.SeekCompleteCallback delegate;

    ListenerBridge$2(SeekCompleteWrapper.SeekCompleteCallback seekCompleteCallback) {
        delegate = seekCompleteCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SeekCompleteWrapper.SeekCompleteCallback
    public final void dispatchSeekComplete(final SeekCompleteWrapper seekCompleteWrapper, final MediaPlayer mediaPlayer) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchSeekComplete(seekCompleteWrapper, mediaPlayer);
            }
        });
    }
}
