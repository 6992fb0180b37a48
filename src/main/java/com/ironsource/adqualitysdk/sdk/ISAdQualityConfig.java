/*
 * The options the app starts the SDK with; built once with Builder and not changed after.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * Holds a Builder's values in final fields, copied when build() runs. Calling a Builder setter
 * afterwards reassigns the Builder's own field only, so it does not change a config that was
 * already built.
 */
public final class ISAdQualityConfig {
    private final String userId;
    /**
     * Records whether setUserId was called at all. setUserId(null) still sets this to true, so
     * getUserId() returning null can mean either "set to null" or "never set", and only this flag
     * tells the two apart.
     */
    private final boolean userIdSet;
    private final boolean testMode;
    private final ISAdQualityLogLevel logLevel;
    private final String initializationSource;
    private final boolean coppa;
    private final ISAdQualityDeviceIdType deviceIdType;
    private final ISAdQualityInitListener initListener;

    private ISAdQualityConfig(Builder builder) {
        this.userId = builder.userId;
        this.userIdSet = builder.userIdSet;
        this.testMode = builder.testMode;
        this.logLevel = builder.logLevel;
        this.initializationSource = builder.initializationSource;
        this.coppa = builder.coppa;
        this.deviceIdType = builder.deviceIdType;
        this.initListener = builder.initListener;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUserIdSet() {
        return userIdSet;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public ISAdQualityLogLevel getLogLevel() {
        return logLevel;
    }

    public String getInitializationSource() {
        return initializationSource;
    }

    public boolean getCoppa() {
        return coppa;
    }

    public ISAdQualityDeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    public ISAdQualityInitListener getAdQualityInitListener() {
        return initListener;
    }

    public static class Builder {
        private String userId;
        private boolean userIdSet;
        private boolean testMode;
        /**
         * These are the defaults for a Builder nobody touches: INFO logging and device id type
         * NONE. The booleans start false and the strings and listener start null.
         */
        private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
        private String initializationSource;
        private boolean coppa;
        private ISAdQualityDeviceIdType deviceIdType = ISAdQualityDeviceIdType.NONE;
        private ISAdQualityInitListener initListener;

        public Builder setUserId(String userId) {
            this.userId = userId;
            this.userIdSet = true;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            // A null argument is ignored, so the level is never null. It keeps the earlier value,
            // which is INFO if no other level was set.
            if (logLevel != null) {
                this.logLevel = logLevel;
            }
            return this;
        }

        public Builder setInitializationSource(String initializationSource) {
            this.initializationSource = initializationSource;
            return this;
        }

        public Builder setCoppa(boolean coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
            // As with the log level, a null here keeps the earlier value, so the device id type is
            // never null.
            if (deviceIdType != null) {
                this.deviceIdType = deviceIdType;
            }
            return this;
        }

        public Builder setAdQualityInitListener(ISAdQualityInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * build() may be called more than once. Each call returns a separate config that holds the
         * Builder's values at that moment.
         */
        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(this);
        }
    }
}
