// Stand-in for the OpenInstall SDK (not served): there is no attribution service here, so an install carries empty data; a wake-up hands on the data of the link that opened the app.
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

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
     * answered with an empty channel and the link's query parameters as a JSON object (the share
     * link's "data"). Other intents get no call.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent != null && intent.getData() != null) {
            Uri link = intent.getData();
            JSONObject data = new JSONObject();
            try {
                for (String name : link.getQueryParameterNames()) {
                    data.put(name, link.getQueryParameter(name));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            adapter.onWakeUp(new AppData("", data.toString()));
        }
    }
}
