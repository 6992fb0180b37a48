/*
 * Relays each SdkEventListener event name through TaskRunner, where a posted Runnable broadcasts
 * it with an empty JSONObject using the context of the SDK owned by the SdkInitTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

class InitEventForwarder implements SdkEventListener {
    final SdkInitTask outer;
    InitEventForwarder(SdkInitTask task) {
        this.outer = task;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.SdkEventListener
    public void onEvent(final String event) {
        // The context is looked up inside run, so it reflects the SDK state when the task runs,
        // not when the event arrived.
        TaskRunner.post(new Runnable() {
            private String savedEvent;
            private InitEventForwarder forwarder;

            {
                this.forwarder = InitEventForwarder.this;
                this.savedEvent = event;
            }

            @Override // java.lang.Runnable
            public final void run() {
                IntentBroadcaster.broadcast(SdkCore.getContext(this.forwarder.outer.sdk), this.savedEvent, new org.json.JSONObject());
            }
        });
    }
}
