/*
 * Reads the stored first-run mark and lets ConfigLoadCallback report the install info to the
 * segment store: ready tells whether a config was loaded, data is its host, flagged asks for the
 * store to be handed on at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ConfigLoader {
    private static final String FIRST_RUN_KEY = "firstRun";

    final SdkCore owner;
    final boolean ready;
    final String data;
    final boolean flagged;

    ConfigLoader(SdkCore owner, boolean ready, String data, boolean flagged) {
        this.owner = owner;
        this.ready = ready;
        this.data = data;
        this.flagged = flagged;
    }

    void start() {
        SdkCore.getStorage(owner).getValueAsync(FIRST_RUN_KEY, new ConfigLoadCallback(this));
    }
}
