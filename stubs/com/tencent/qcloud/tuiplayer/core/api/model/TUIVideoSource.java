// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * A video page: played from videoURL when it is set, otherwise from appId, fileId and pSign.
 */
public class TUIVideoSource extends TUIPlaySource {
    protected String videoURL;
    private int      appId;
    private String   fileId;
    private String   pSign;
    private String   coverPictureUrl;

    public String getVideoURL() {
        return videoURL;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPSign() {
        return pSign;
    }

    public void setPSign(String pSign) {
        this.pSign = pSign;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
    }
}
