/*
 * Carries the settings of one reflective search: a NodeFilter, an optional SearchOptions handler,
 * a name list, a count and level thresholds that callers test through the reaches and meets
 * methods. The only way to create one is Builder, whose setters write straight into the Options of
 * a single SearchConfig it made, while build fills the remaining parts and hands that same object
 * back. Options also records the classes of provider and handler and defines equality over nearly
 * all settings.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class SearchConfig {

    /**
     * Shared, not copied: build, withClass and every Builder setter change this one object.
     */
    private Options options;

    private NodeFilter provider;

    private SearchOptions handler;

    private SearchConfig() {
        options = new Options();
    }


    public final NodeFilter getProvider() {
        return provider;
    }

    public final SearchOptions getHandler() {
        return handler;
    }

    public final List<String> getNames() {
        return options.names;
    }

    public final int getCount() {
        return options.count;
    }

    public final boolean isEnabled() {
        return options.enabled;
    }

    // true: the search goes on after a match and keeps every match
    public final boolean collectsAll() {
        return options.collectAll;
    }

    /**
     * Returns maxLevel once level reaches the limit, else 0: with limit 3 and maxLevel 5, level 4
     * gives 5 and level 2 gives 0. With both at their default of -1, any level from -1 up gives
     * -1.
     */
    public final int reachesLimit(int level) {
        if (level >= options.limit) {
            return options.maxLevel;
        } else {
            return 0;
        }
    }

    /**
     * Each meets check is a plain >= against one threshold stored in Options; a threshold of -1
     * passes any level from -1 up, and Integer.MAX_VALUE passes only that value.
     */
    public final boolean meetsInfoLevel(int level) {
        return level >= options.infoLevel;
    }

    public final boolean meetsErrorLevel(int level) {
        return level >= options.debugLevel;
    }

    public final boolean meetsDebugLevel(int level) {
        return level >= options.warnLevel;
    }

    public final boolean meetsWarnLevel(int level) {
        return level >= options.errorLevel;
    }

    /**
     * Sets targetClass on the live Options and returns it, so the change shows in this config and
     * in its equals and hashCode; no Builder setter covers targetClass.
     */
    public final Options withClass(Class cls) {
        options.targetClass = cls;
        return options;
    }

    public static final class Builder {

        /**
         * One SearchConfig per Builder: every build call changes and returns this same object, so
         * two builds from one Builder are not independent.
         */
        private SearchConfig config;

        public Builder() {
            config = new SearchConfig();
        }

        public final Builder setLimit(int limit) {
            config.options.limit = limit;
            return this;
        }

        /**
         * The flag setters turn a boolean into a threshold: true stores -1 so any level from -1 up
         * passes, false stores Integer.MAX_VALUE so only that level passes.
         */
        public final Builder setLimitFlag(boolean isPresent) {
            config.options.limit = (isPresent ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setMaxLevel(int maxLevel) {
            config.options.maxLevel = maxLevel;
            return this;
        }

        public final Builder setInfoLevel(int level) {
            config.options.infoLevel = level;
            return this;
        }

        public final Builder setInfoFlag(boolean isPresent) {
            config.options.infoLevel = (isPresent ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setErrorLevel(int level) {
            config.options.errorLevel = level;
            return this;
        }

        public final Builder setErrorFlag(boolean isPresent) {
            config.options.errorLevel = (isPresent ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setWarnLevel(int level) {
            config.options.warnLevel = level;
            return this;
        }

        public final Builder setDebugLevel(int level) {
            config.options.debugLevel = level;
            return this;
        }

        public final Builder setDebugFlag(boolean isPresent) {
            config.options.debugLevel = (isPresent ? -1 : Integer.MAX_VALUE);
            return this;
        }

        public final Builder setEnabled(boolean enabled) {
            config.options.enabled = enabled;
            return this;
        }

        public final Builder setCollectAll(boolean collectAll) {
            config.options.collectAll = collectAll;
            return this;
        }


        public final Builder setPayload(Object payload) {
            config.options.payload = payload;
            return this;
        }
        /**
         * provider must not be null: its class is read here, and a null provider throws
         * NullPointerException after provider and handler are already stored. A null handler
         * records no class.
         */
        public final SearchConfig build(NodeFilter provider, final SearchOptions handler, List<String> names, int count) {
            config.provider = provider;
            config.handler = handler;
            config.options.names = names;
            config.options.count = count;
            config.options.providerClass = provider.getClass();
            config.options.handlerClass = handler != null ? handler.getClass() : null;
            return config;
        }

        public final SearchConfig build(NodeFilter provider, List<String> names, int count) {
            return build(provider, null, names, count);
        }
    }

    static final class Options {

        /**
         * Defaults are -1 for the warn, limit, max and error values and Integer.MAX_VALUE for info
         * and debug.
         */
        private int warnLevel = -1;
        private int limit = -1;
        private int maxLevel = -1;
        private int errorLevel = -1;
        private int infoLevel = Integer.MAX_VALUE;
        private int debugLevel = Integer.MAX_VALUE;

        private boolean enabled = true;

        /**
         * collectAll defaults to false and is the only setting left out of equals and hashCode, so
         * two Options differing only in it compare equal and hash alike.
         */
        private boolean collectAll;

        private Class targetClass;

        /**
         * providerClass and handlerClass are filled by build, so equality depends on the classes
         * of provider and handler, not on the objects themselves.
         */
        private Class providerClass;

        private Class handlerClass;

        private List<String> names;

        private int count;

        private Object payload;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // The class is final, so this getClass test accepts the same objects as an instanceof
            // test would.
            if (o == null || getClass() != o.getClass()) return false;

            Options options = (Options) o;

            if (count != options.count) return false;
            if (warnLevel != options.warnLevel) return false;
            if (limit != options.limit) return false;
            if (maxLevel != options.maxLevel) return false;
            if (errorLevel != options.errorLevel) return false;
            if (infoLevel != options.infoLevel) return false;
            if (debugLevel != options.debugLevel) return false;
            if (enabled != options.enabled) return false;
            if (targetClass != null ? !targetClass.equals(options.targetClass) : options.targetClass != null)
                return false;
            if (providerClass != null ? !providerClass.equals(options.providerClass) : options.providerClass != null)
                return false;
            if (handlerClass != null ? !handlerClass.equals(options.handlerClass) : options.handlerClass != null)
                return false;
            if (names != null ? !names.equals(options.names) : options.names != null)
                return false;

            // names and payload use their own equals, so lists with the same elements in the same
            // order match.
            return payload != null ? payload.equals(options.payload) : options.payload == null;
        }

        @Override
        public final int hashCode() {
            // Uses exactly the fields equals compares, mixed with the usual multiply-by-31 scheme,
            // so Options that compare equal give equal hash codes.
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (providerClass != null ? providerClass.hashCode() : 0);
            result = 31 * result + (handlerClass != null ? handlerClass.hashCode() : 0);
            result = 31 * result + (names != null ? names.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + warnLevel;
            result = 31 * result + limit;
            result = 31 * result + maxLevel;
            result = 31 * result + errorLevel;
            result = 31 * result + infoLevel;
            result = 31 * result + debugLevel;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (payload != null ? payload.hashCode() : 0);
            return result;
        }
    }
}
