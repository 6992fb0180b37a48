/*
 * How much the SDK logs: a configured level admits its own messages and every less verbose one.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel {
    ERROR(1),
    INFO(2),
    DEBUG(3),
    VERBOSE(4);

    private final int verbosity;

    ISAdQualityLogLevel(int verbosity) {
        this.verbosity = verbosity;
    }

    public boolean shouldPrintLog(ISAdQualityLogLevel messageLevel) {
        return messageLevel.verbosity <= verbosity;
    }
}
