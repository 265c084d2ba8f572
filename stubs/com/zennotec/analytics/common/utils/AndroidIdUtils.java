// Stand-in for the analytics SDK's AndroidIdUtils (the SDK is not served): reads Settings.Secure.ANDROID_ID.
package com.zennotec.analytics.common.utils;

import android.content.Context;
import android.provider.Settings;

public final class AndroidIdUtils {

    private AndroidIdUtils() {
    }

    /**
     * Returns null when there is no context or the id cannot be read.
     */
    public static String getIdentifier(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return null;
        }
    }
}
