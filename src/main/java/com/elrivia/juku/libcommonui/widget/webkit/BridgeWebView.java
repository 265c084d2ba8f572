/*
 * Extends WebView with a two-way JavaScript bridge and a newPage flag. Page calls reach JsReceiver
 * off the main thread and are posted to the main looper. There a single WebDefaultHandler handles
 * them, and its reply is returned by evaluating a script that calls the named page function. Every
 * value placed into a generated script goes through JSONObject.quote, so it arrives in the page as
 * a string literal.
 */
package com.elrivia.juku.libcommonui.widget.webkit;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 带 JS 桥的 WebView。
 * JS 调 Android：window.WebViewJavascriptBridge.send(data, callbackName)，交给 WebDefaultHandler 处理，
 * 处理结果作为参数调用页面的 callbackName 函数。
 * Android 调 JS：send(data) / send(data, callBack) 调用页面的 window.onNativeMessage(data)，返回值交给 callBack。
 * newPage 在 loadUrl/reload 时置为 true，页面加载完（进度 100）并画出来后置回 false。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Name of the global object the page sees; JsReceiver's send is exposed under it.
     */
    private static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    /**
     * Public and mutable, so other code can read it to tell whether the current page is still
     * loading after loadUrl or reload.
     */
    public boolean newPage;
    private final WebBridgeHandler defaultHandler = new WebDefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Registered in every constructor so the bridge exists before the first page loads; only
        // methods marked @JavascriptInterface are callable from the page.
        addJavascriptInterface(new JsReceiver(), BRIDGE_NAME);
    }

    @Override
    public void loadUrl(String url) {
        newPage = true;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        newPage = true;
        super.reload();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (newPage && getProgress() == 100) {
            newPage = false;
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, final WebCallBack webCallBack) {
        // The && guard makes the script do nothing when the page defines no onNativeMessage; quote
        // escapes the data, so a"b arrives as the string a"b.
        String script = "window.onNativeMessage && window.onNativeMessage(" + JSONObject.quote(data) + ")";
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // value is the script result as evaluateJavascript reports it; without a callback
                // it is dropped.
                if (webCallBack != null) {
                    webCallBack.onCallBack(value);
                }
            }
        });
    }

    /**
     * 页面通过 window.WebViewJavascriptBridge 调过来的入口（在 JS 线程），回到主线程处理
     */
    private class JsReceiver {
        @JavascriptInterface
        public void send(final String data, final String callbackName) {
            // WebView calls such as evaluateJavascript belong on the UI thread, so the handler and
            // its reply both run from the main looper.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    defaultHandler.handler(data, new WebCallBack() {
                        @Override
                        public void onCallBack(String response) {
                            // No callback name means the page expects no reply, and the response
                            // is dropped.
                            if (callbackName == null || callbackName.isEmpty()) {
                                return;
                            }
                            // Builds window["name"] && window["name"]("response"), so a missing
                            // page function is skipped.
                            String script = "window[" + JSONObject.quote(callbackName) + "] && window["
                                    + JSONObject.quote(callbackName) + "](" + JSONObject.quote(response) + ")";
                            evaluateJavascript(script, null);
                        }
                    });
                }
            });
        }
    }
}
