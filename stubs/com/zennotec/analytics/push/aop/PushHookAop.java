// Stand-in for the analytics SDK's push hooks (the SDK is not served): the calls a build plugin injects; nothing is tracked here.
package com.zennotec.analytics.push.aop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PushHookAop {

    private PushHookAop() {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }
}
