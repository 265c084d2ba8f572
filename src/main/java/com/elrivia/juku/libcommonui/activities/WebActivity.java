/*
 * Shows a web page full screen. initView reads the url and title from the intent, turns on
 * JavaScript and DOM storage, and loads the url. The back key steps back through the web history
 * before it closes the page, and the WebView is destroyed along with the page.
 */
package com.elrivia.juku.libcommonui.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonui.databinding.ActivityWebBinding;
import com.elrivia.juku.libcommonui.widget.TitleView;

/**
 * 通用网页：协议、隐私政策、消息链接等
 * extras: "url" 网页地址，"key_title" 标题
 */
@Route(path = "/common/WebActivity")
public class WebActivity extends BaseFullScreenViewBindingActivity<ActivityWebBinding> {

    @Override
    protected ActivityWebBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityWebBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("key_title");
        // A missing or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.title.setTitleText(title);
        }

        WebSettings settings = viewBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        viewBinding.webview.setWebViewClient(new WebViewClient());
        // With no url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            viewBinding.webview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页历史
        if (keyCode == KeyEvent.KEYCODE_BACK && viewBinding.webview.canGoBack()) {
            // Consuming the key here keeps the activity open while there is still web history to
            // go back through.
            viewBinding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; after this the WebView must not be used again.
        viewBinding.webview.destroy();
        super.onDestroy();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    /**
     * BaseActivity also uses this value as the analytics title and screen name.
     */
    @Override
    public String getPageUrl() {
        return "安卓-网页";
    }
}
