/*
 * The SDK-wide switches every part reads: the log level and the print-everything switch (test
 * mode), the stop switch (isEnabled: on once the init failed, so tracking and reports stand down)
 * and the running controller for script calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

final class FeatureFlags {
    private static final FeatureFlags instance = new FeatureFlags();

    private volatile ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    private volatile boolean loggingEnabled;
    private volatile boolean stopped;
    private volatile AdQualityController controller;

    static FeatureFlags getInstance() {
        return instance;
    }

    boolean isEnabled() {
        return stopped;
    }

    void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    void setLogLevel(ISAdQualityLogLevel logLevel) {
        if (logLevel != null) {
            this.logLevel = logLevel;
        }
    }

    AdQualityController getController() {
        return controller;
    }

    void setController(AdQualityController controller) {
        this.controller = controller;
    }
}
