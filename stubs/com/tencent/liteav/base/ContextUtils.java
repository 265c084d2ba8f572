// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.liteav.base;

import android.content.Context;

/**
 * Holds the application context. The player classes set it when they are first built with a
 * Context.
 */
public class ContextUtils {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context;
    }
}
