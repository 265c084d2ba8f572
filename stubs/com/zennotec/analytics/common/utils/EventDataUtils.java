// Stand-in for the analytics SDK's EventDataUtils (the SDK is not served): checks a property value before it goes into an event.
package com.zennotec.analytics.common.utils;

public final class EventDataUtils {

    private static final int MAX_LENGTH = 8192;

    private EventDataUtils() {
    }

    /**
     * Null stays null; a value longer than 8192 characters is cut to that length.
     */
    public static String assertPropertyValue(String value) {
        if (value != null && value.length() > MAX_LENGTH) {
            return value.substring(0, MAX_LENGTH);
        }
        return value;
    }
}
