/*
 * Declares send operations for string data, with or without a WebCallBack.
 */
package com.elrivia.juku.libcommonui.widget.webkit;

public interface WebViewJavascriptBridge {
    void send(String data);

    void send(String data,  WebCallBack webCallBack);
}
