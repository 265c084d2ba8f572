// Stand-in for ByteDance AppLog (not served): no log service here; init only notes the config in logcat.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public final class AppLog {

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init " + config + " (no AppLog service in this build)");
    }
}
