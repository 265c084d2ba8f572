// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp.downloader;

public interface ITXVodPreloadListener {
    void onComplete(int taskId, String url);

    void onError(int taskId, String url, int code, String msg);
}
