/*
 * The JSON keys and intent names the SDK's events are written under. The names are the SDK's own
 * plain ones, one per use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class EventKeys {
    // event JSON built by AsyncEventSender
    static final String timeKey = "time";
    static final String EVENT_NAME = "event_name";
    static final String EVENT_NUMBER = "event_number";

    // reporter records (BaseReporter)
    static final String IDENTIFIER = "identifier";
    static final String CONTEXT = "context";

    // bridge messages (BridgeMessage)
    static final String TITLE = "title";
    static final String FIRST_LABEL = "first_label";
    static final String SECONDARY_LABEL = "secondary_label";
    static final String TERTIARY_LABEL = "tertiary_label";
    static final String ALT_LABEL = "alt_label";
    static final String PRIMARY_KEY = "primary_key";
    static final String SECONDARY_VALUE = "secondary_value";
    static final String PRIMARY_VALUE = "primary_value";
    static final String PAYLOAD = "payload";

    // event payloads (EventPayload)
    static final String TARGET_URL = "target_url";
    static final String SESSION = "session";
    static final String SESSION_ID = "session_id";
    static final String LABEL = "label";
    static final String TAGS = "tags";
    static final String PARAMS = "params";

    // JSON helpers: the key kept out of sanitizing, and the key dropped from copies on request
    static final String SANITIZED_KEY = "sanitized_key";
    static final String REMOVABLE_KEY = "removable_key";

    // broadcasts: the extra holding the event JSON, and the action of a received event
    static final String EXTRA_DATA = "extra_data";
    static final String EVENT_RECEIVED = "event_received";

    // web-view ad tracking
    static final String KEY_ATTACHED = "attached";
    static final String KEY_EXCLUDED = "excluded";

    private EventKeys() {
    }
}
