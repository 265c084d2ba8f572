/*
 * Thin wrappers over android.util.Log for the debug, error, info, verbose and warning levels; each
 * forwards the tag and message only when the LOG_ENABLE switch is on.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.util.Log;

public class Logger {

    /**
     * A compile-time constant set to false, so every wrapper currently drops its message.
     */
    private static final boolean LOG_ENABLE = false;

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }
}
