/*
 * Task that passes a finished event object to the listener stored in the AsyncEventSender$2 task
 * that created it, when run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class AsyncEventSender$2$3 extends Task {
   private JSONObject event;
   private AsyncEventSender$2 outer;

   AsyncEventSender$2$3(AsyncEventSender$2 outer, JSONObject event) {
      this.outer = outer;
      this.event = event;
   }

   @Override
   public final void run() {
      this.outer.listener.onEventGenerated(this.event);
   }
}
