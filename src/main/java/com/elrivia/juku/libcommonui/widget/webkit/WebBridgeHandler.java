/*
 * Contract for handling a string payload and replying through a WebCallBack.
 */
package com.elrivia.juku.libcommonui.widget.webkit;

/**
 * Js 处理回调
 */
public   interface WebBridgeHandler {

    void  handler(String data, WebCallBack callBack);
}
