/*
 * Defers a media "prepared" event to another PreparedCallback. dispatchPrepared does not call the
 * delegate directly. It wraps the call in a Task and hands it to TaskRunner.post, so the delegate
 * runs when TaskRunner runs the task, outside the caller's stack.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class ListenerBridge$1 implements PreparedWrapper.PreparedCallback {
    final PreparedWrapper.PreparedCallback delegate;

    ListenerBridge$1(PreparedWrapper.PreparedCallback preparedCallback) {
        delegate = preparedCallback;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.PreparedWrapper.PreparedCallback
    public final void dispatchPrepared(final PreparedWrapper preparedWrapper, final MediaPlayer mediaPlayer) {
        TaskRunner.post(new Task() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task
            public final void run() {
                delegate.dispatchPrepared(preparedWrapper, mediaPlayer);
            }
        });
    }
}
