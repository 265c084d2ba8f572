// Stand-in for the analytics SDK's LogUtils (the SDK is not served): writes SDK errors to logcat.
package com.zennotec.analytics.common.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "HinaCloudSDK";

    private LogUtils() {
    }

    public static void printStackTrace(Throwable e) {
        Log.w(TAG, Log.getStackTraceString(e));
    }
}
