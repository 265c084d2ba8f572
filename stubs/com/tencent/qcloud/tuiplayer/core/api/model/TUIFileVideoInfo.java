// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * File info the cloud returns for a fileId. No such request is made here.
 */
public class TUIFileVideoInfo {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }
}
