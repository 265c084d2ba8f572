package com.elrivia.juku.libcommonui.widget.webkit;

/**
 * Android 处理完Js 回调后的 回调
 */
public interface WebCallBack {
    /**
     * data is the reply string for the JS caller.
     */
    void onCallBack(String data);
}
