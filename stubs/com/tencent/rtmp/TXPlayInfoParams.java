// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp;

/**
 * Names a video by its cloud file id instead of a URL.
 */
public class TXPlayInfoParams {
    private final int    appId;
    private final String fileId;
    private final String pSign;

    public TXPlayInfoParams(int appId, String fileId, String pSign) {
        this.appId = appId;
        this.fileId = fileId;
        this.pSign = pSign;
    }

    @Override
    public String toString() {
        return "TXPlayInfoParams{appId=" + appId + ", fileId=" + fileId + ", pSign=" + pSign + "}";
    }
}
