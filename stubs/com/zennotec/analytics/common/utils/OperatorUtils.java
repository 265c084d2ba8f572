// Stand-in for the analytics SDK's OperatorUtils (the SDK is not served): the SIM operator name from TelephonyManager.
package com.zennotec.analytics.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class OperatorUtils {

    private OperatorUtils() {
    }

    /**
     * The SIM operator's name, or null when there is none or it cannot be read.
     */
    public static String getOperator(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            String name = tm.getSimOperatorName();
            return name == null || name.isEmpty() ? null : name;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return null;
        }
    }
}
