/*
 * Task that delivers one progress value to a LoadDataTask's callback, on whatever thread runs the
 * task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ProgressTask extends Task {
    private LoadDataTask outer;
    private int progress;

    ProgressTask(LoadDataTask outer, int i) {
        this.outer = outer;
        this.progress = i;
    }

    @Override
    public final void run() {
        this.outer.callback.onProgress(this.progress);
    }
}
