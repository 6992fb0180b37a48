/*
 * Task that passes a finished event object to the listener stored in the AsyncEventSender$5 task
 * that created it, when run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AsyncEventSender$5$5 extends Task {
   private JSONObject event;
   private AsyncEventSender$5 outer;

   AsyncEventSender$5$5(AsyncEventSender$5 outer, JSONObject event) {
      this.outer = outer;
      this.event = event;
   }

   @Override
   public final void run() {
      this.outer.listener.onEventGenerated(this.event);
   }
}
