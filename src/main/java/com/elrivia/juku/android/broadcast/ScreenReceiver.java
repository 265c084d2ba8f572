/*
 * Reacts to screen broadcasts by telling FlowSmallVideoManager whether the user can see the
 * screen: screen-off reports false and unlock (user present) reports true, while screen-on alone
 * only logs and any other action is ignored.
 */
package com.elrivia.juku.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.managers.FlowSmallVideoManager;

public class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is passed to PushHookAop first, before its action is examined.
        PushHookAop.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logger.d("监听亮屏和灭屏事件", "onReceive: 亮屏");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Logger.d("监听亮屏和灭屏事件", "onReceive: 灭屏");
            FlowSmallVideoManager.getInstance().onScreen(false);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Logger.d("监听亮屏和灭屏事件", "onReceive: 解锁");
            FlowSmallVideoManager.getInstance().onScreen(true);
        }
    }
}
