/*
 * Mirrors page-load progress onto an optional ProgressBar, and clears an inject flag whenever the
 * BridgeWebView reports a new page.
 */
package com.elrivia.juku.libcommonui.widget.webkit;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class BridgeWebChromeClient extends WebChromeClient {


    private ProgressBar mProgressBar;
    private WebView webView;

    private boolean isInject;

    public BridgeWebChromeClient(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // This cast means the client works only with BridgeWebView instances.
        BridgeWebView bridgeWebView = (BridgeWebView)view;
        if (bridgeWebView.newPage){
            isInject = false;
        }
        if (mProgressBar!=null){
            // At 100 the bar is hidden; any lower value shows a hidden bar again and sets its
            // progress.
            if (newProgress == 100){
                mProgressBar.setVisibility(View.GONE);
            }else{
                if (mProgressBar.getVisibility() == View.GONE){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }



}
