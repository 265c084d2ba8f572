// Stand-in for OpenInstall's AppWakeUpAdapter (the OpenInstall SDK is not served).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
