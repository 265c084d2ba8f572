// Stand-in for the analytics SDK's fragment hooks (the SDK is not served): the calls a build plugin injects; nothing is tracked here.
package com.zennotec.analytics.autotrack.aop;

import android.os.Bundle;
import android.view.View;

public final class FragmentHookAop {

    private FragmentHookAop() {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
