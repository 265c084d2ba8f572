// Stand-in for StatusBarUtil (com.jaeger.statusbarutil is not served): switches the status bar icons between light and dark.
package com.jaeger.library;

import android.app.Activity;
import android.view.View;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Light status bar icons, for a dark background.
     */
    @SuppressWarnings("deprecation")
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Dark status bar icons, for a light background.
     */
    @SuppressWarnings("deprecation")
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
