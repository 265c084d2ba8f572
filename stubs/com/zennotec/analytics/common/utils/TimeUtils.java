// Stand-in for the analytics SDK's TimeUtils (the SDK is not served): the device time zone's offset.
package com.zennotec.analytics.common.utils;

import java.util.TimeZone;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Current offset of the default time zone from UTC in minutes (480 for UTC+8), or null if it
     * cannot be read.
     */
    public static Integer getZoneOffset() {
        try {
            return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return null;
        }
    }
}
