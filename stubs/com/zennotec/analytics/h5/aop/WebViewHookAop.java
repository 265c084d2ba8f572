// Stand-in for the analytics SDK's WebView hook (the SDK is not served): injected next to loadUrl; it loads nothing itself.
package com.zennotec.analytics.h5.aop;

import android.view.View;

public final class WebViewHookAop {

    private WebViewHookAop() {
    }

    public static void loadUrl(View webView, String url) {
    }
}
