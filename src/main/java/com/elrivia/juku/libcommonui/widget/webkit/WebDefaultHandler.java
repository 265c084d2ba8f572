/*
 * Fallback handler that ignores the incoming data and replies with a fixed string when a callback
 * is given.
 */
package com.elrivia.juku.libcommonui.widget.webkit;

public class WebDefaultHandler implements WebBridgeHandler{

    String TAG = "DefaultHandler";
    @Override
    public void handler(String data, WebCallBack callBack) {
        if (callBack!=null){
            callBack.onCallBack("DefaultHandler response data");
        }
    }
}
