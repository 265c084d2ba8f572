// Stand-in for the OpenInstall SDK (not served): there is no attribution service here, so every answer carries empty data.
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private OpenInstall() {
    }

    /**
     * Answers at once with an empty channel and data and no error.
     */
    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(new AppData("", ""), null);
    }

    /**
     * Only an intent that opened the app through a link (one with a data Uri) is a wake-up; it is
     * answered with an empty channel and data. Other intents get no call.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent != null && intent.getData() != null) {
            adapter.onWakeUp(new AppData("", ""));
        }
    }
}
