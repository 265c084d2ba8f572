/*
 * Robolectric test that reaches the about-us screen through an ARouter path and taps its privacy
 * row. It checks the title and url extras of the web-page intent that starts, then opens that page
 * and checks that its web view loaded the same address. The expected address is the stub backend's
 * base URL followed by a fixed page path.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonui.activities.WebActivity;
import com.elrivia.juku.modulemy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A policy link on About us opens the common web page on the configured address. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void privacyPolicyOpensInTheWebPage() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // The route produces an intent that is read back with nextStarted and then opened, so the
        // screen starts from the same intent that routing built.
        ARouter.getInstance().build("/my/AboutUsActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        AboutUsActivity activity = TestSupport.open(AboutUsActivity.class, intent).get();

        activity.findViewById(R.id.tv_privacy).performClick();
        Intent web = TestSupport.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.my_privacy_policy), web.getStringExtra("key_title"));
        String url = TestSupport.backend().baseUrl() + "pages/privacy_policy.html";
        assertEquals(url, web.getStringExtra("url"));

        WebActivity page = TestSupport.open(WebActivity.class, web).get();
        WebView webView = page.findViewById(R.id.webview);
        // The shadow reports the last URL loaded, which shows the page passed its url extra on to
        // the web view.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
