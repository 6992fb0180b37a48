/*
 * The user segment the app describes (name, age, gender, level, spending, custom data); built with
 * Builder. Unset numbers read -1 (creation date 0), an unset paying flag reads null.
 */
package com.ironsource.adqualitysdk.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Values the Builder never set come through as its defaults. Age, level and purchases total read
 * -1, creation date reads 0, name and gender read null, and the paying flag reads null.
 */
public final class ISAdQualitySegment {
    private final String name;
    private final int age;
    private final String gender;
    private final int level;
    private final double inAppPurchasesTotal;
    /**
     * An AtomicBoolean rather than a boolean, so that null can stand for "not set". That gives
     * three states: null, true and false.
     */
    private final AtomicBoolean isPaying;
    private final long userCreationDate;
    private final Map<String, String> customData;

    private ISAdQualitySegment(Builder builder) {
        this.name = builder.name;
        this.age = builder.age;
        this.gender = builder.gender;
        this.level = builder.level;
        this.inAppPurchasesTotal = builder.inAppPurchasesTotal;
        this.isPaying = builder.isPaying;
        this.userCreationDate = builder.userCreationDate;
        // The custom data is copied into a new map here. Entries added to the Builder after
        // build() therefore do not reach a segment that was already built.
        this.customData = new HashMap<>(builder.customData);
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public double getInAppPurchasesTotal() {
        return inAppPurchasesTotal;
    }

    public AtomicBoolean getIsPaying() {
        return isPaying;
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private String name;
        /**
         * -1 marks "not set" for age, level and purchases total. An explicit setAge(-1) reads the
         * same as never calling setAge.
         */
        private int age = -1;
        private String gender;
        private int level = -1;
        private double inAppPurchasesTotal = -1;
        private AtomicBoolean isPaying;
        /**
         * Stays 0 when setUserCreationDate is never called. This is the one unset number that does
         * not read -1.
         */
        private long userCreationDate;
        private final Map<String, String> customData = new HashMap<>();

        public Builder setSegmentName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setInAppPurchasesTotal(double inAppPurchasesTotal) {
            this.inAppPurchasesTotal = inAppPurchasesTotal;
            return this;
        }

        public Builder setIsPaying(boolean isPaying) {
            this.isPaying = new AtomicBoolean(isPaying);
            return this;
        }

        public Builder setUserCreationDate(long userCreationDate) {
            this.userCreationDate = userCreationDate;
            return this;
        }

        /**
         * Keys act as in a HashMap: setting a key a second time replaces its earlier value, and
         * null keys and values are accepted.
         */
        public Builder setCustomData(String key, String value) {
            customData.put(key, value);
            return this;
        }

        public ISAdQualitySegment build() {
            return new ISAdQualitySegment(this);
        }
    }
}
