// Stand-in for the analytics SDK's DeviceUtils (the SDK is not served): device facts from Build and the display.
package com.zennotec.analytics.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Index 0 is the width and index 1 the height, in pixels; {0, 0} without a context.
     */
    public static int[] getDeviceSize(Context context) {
        if (context == null) {
            return new int[]{0, 0};
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The system property hw_sc.build.platform.version, set on HarmonyOS only; "" elsewhere.
     */
    public static String getHarmonyOsVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object version = get.invoke(null, "hw_sc.build.platform.version");
            return version == null ? "" : version.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
