/*
 * Defines a fixed set of 57 event kinds, grouped by name prefix into initialization, loading,
 * showing, in-ad callbacks, availability changes, token collection, auction, capping and
 * troubleshooting. The constants carry no data, so each one is told apart only by its name and its
 * ordinal. A private static array repeats every constant in declaration order.
 */
package com.ironsource.mediationsdk.adunit.events;

/**
 * With no fields or constructor, name() and ordinal() are the only values that tell constants
 * apart. valueOf succeeds only on an exact, case-sensitive match of one of these names and throws
 * IllegalArgumentException for anything else.
 */
public enum AdUnitEvent {
    /**
     * Ordinals follow declaration order from zero, so INIT_STARTED is 0 and each later line adds
     * one. Inserting a constant anywhere shifts every ordinal after it, which matters to any code
     * that stores or compares ordinals.
     */
    INIT_STARTED,
    INIT_SUCCESS,
    INIT_FAILED,
    INIT_ENDED,
    /**
     * LOAD_AD comes after the four INIT_ constants, so its ordinal is 4.
     */
    LOAD_AD,
    LOAD_AD_SUCCESS,
    LOAD_AD_FAILED,
    /**
     * LOAD_AD_FAILED_WITH_REASON is a separate constant from LOAD_AD_FAILED, so a switch must list
     * both to handle every load-failure name.
     */
    LOAD_AD_FAILED_WITH_REASON,
    LOAD_AD_NO_FILL,
    SHOW_AD,
    SHOW_AD_CHANCE,
    SHOW_AD_SUCCESS,
    SHOW_AD_FAILED,
    AD_STARTED,
    AD_ENDED,
    AD_VISIBLE,
    AD_OPENED,
    AD_CLICKED,
    AD_CLOSED,
    AD_REWARDED,
    AD_AVAILABILITY_CHANGED_TRUE,
    AD_AVAILABILITY_CHANGED_FALSE,
    COLLECT_TOKEN,
    COLLECT_TOKENS_COMPLETED,
    COLLECT_TOKENS_FAILED,
    INSTANCE_COLLECT_TOKEN_SUCCESS,
    INSTANCE_COLLECT_TOKEN_FAILED,
    INSTANCE_COLLECT_TOKEN_TIMED_OUT,
    AUCTION_REQUEST,
    AUCTION_FAILED,
    AUCTION_SUCCESS,
    AUCTION_REQUEST_WATERFALL,
    AUCTION_RESULT_WATERFALL,
    PLACEMENT_CAPPED,
    SESSION_CAPPED,
    AD_UNIT_CAPPED,
    /**
     * Every constant from here down starts with TROUBLESHOOT_ except
     * TROUBLESHOOTING_WATERFALL_OVERHEAD, so a startsWith("TROUBLESHOOT_") check would miss that
     * one.
     */
    TROUBLESHOOT_NOTIFICATION_ERROR,
    TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE,
    TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE,
    TROUBLESHOOT_PROVIDER_SETTINGS_MISSING,
    TROUBLESHOOT_BIDDING_DATA_MISSING,
    TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS,
    TROUBLESHOOT_UNEXPECTED_INIT_FAILED,
    TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS,
    TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED,
    TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS,
    TROUBLESHOOT_UNEXPECTED_LOAD_FAILED,
    TROUBLESHOOT_UNEXPECTED_SHOW_FAILED,
    TROUBLESHOOT_UNEXPECTED_CLOSED,
    TROUBLESHOOT_UNEXPECTED_TIMEOUT,
    TROUBLESHOOT_LOAD_FAILED,
    TROUBLESHOOT_INTERNAL_ERROR,
    TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR,
    TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR,
    TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR,
    TROUBLESHOOTING_WATERFALL_OVERHEAD,
    /**
     * As the last constant, TROUBLESHOOT_AD_EXPIRED has ordinal 56 and values().length is 57. A
     * constant added after it must also be appended to the end of the private array so that the
     * array keeps matching declaration order.
     */
    TROUBLESHOOT_AD_EXPIRED;

    /**
     * all events, in declaration order
     */
    private static final AdUnitEvent[] allEvents = new AdUnitEvent[]{
            AdUnitEvent.INIT_STARTED, AdUnitEvent.INIT_SUCCESS, AdUnitEvent.INIT_FAILED, AdUnitEvent.INIT_ENDED,
            AdUnitEvent.LOAD_AD, AdUnitEvent.LOAD_AD_SUCCESS, AdUnitEvent.LOAD_AD_FAILED, AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, AdUnitEvent.LOAD_AD_NO_FILL,
            AdUnitEvent.SHOW_AD, AdUnitEvent.SHOW_AD_CHANCE, AdUnitEvent.SHOW_AD_SUCCESS, AdUnitEvent.SHOW_AD_FAILED,
            AdUnitEvent.AD_STARTED, AdUnitEvent.AD_ENDED, AdUnitEvent.AD_VISIBLE, AdUnitEvent.AD_OPENED, AdUnitEvent.AD_CLICKED, AdUnitEvent.AD_CLOSED, AdUnitEvent.AD_REWARDED,
            AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE,
            AdUnitEvent.COLLECT_TOKEN, AdUnitEvent.COLLECT_TOKENS_COMPLETED, AdUnitEvent.COLLECT_TOKENS_FAILED,
            AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT,
            AdUnitEvent.AUCTION_REQUEST, AdUnitEvent.AUCTION_FAILED, AdUnitEvent.AUCTION_SUCCESS, AdUnitEvent.AUCTION_REQUEST_WATERFALL, AdUnitEvent.AUCTION_RESULT_WATERFALL,
            AdUnitEvent.PLACEMENT_CAPPED, AdUnitEvent.SESSION_CAPPED, AdUnitEvent.AD_UNIT_CAPPED,
            AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING,
            AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING,
            AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED,
            AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED,
            AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED,
            AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT,
            AdUnitEvent.TROUBLESHOOT_LOAD_FAILED,
            AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR,
            AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR,
            AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR,
            AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD,
            AdUnitEvent.TROUBLESHOOT_AD_EXPIRED
    };
}
