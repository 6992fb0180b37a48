/*
 * Hands a list of views, fixed when this task was built, to the owning scanner's scanViews when
 * executed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ApplyTask extends Task {

    private List list;
    private ScanTask parent;

    ApplyTask(ScanTask parent, List list) {
        this.parent = parent;
        this.list = list;
    }


    @Override
    public final void execute() {
        parent.owner.scanViews(list);
    }

}
