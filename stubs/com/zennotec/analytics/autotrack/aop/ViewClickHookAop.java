// Stand-in for the analytics SDK's click hooks (the SDK is not served): the calls a build plugin injects; nothing is tracked here.
package com.zennotec.analytics.autotrack.aop;

import android.view.View;

public final class ViewClickHookAop {

    private ViewClickHookAop() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void trackDrawerOpened(View drawerView) {
    }

    public static void trackDrawerClosed(View drawerView) {
    }
}
