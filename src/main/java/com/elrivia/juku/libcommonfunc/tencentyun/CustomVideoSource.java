/*
 * Video source whose URL is rebuilt on every getVideoURL call from the stored original URL and
 * DataManager's address time via AppUtils.getSecurityUrl, overwriting the inherited videoURL each
 * time.
 */
package com.elrivia.juku.libcommonfunc.tencentyun;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

public class CustomVideoSource extends TUIVideoSource {
    private static final String TAG = "CustomVideoSource";

    private String originalVideoUrl;

    @Override
    public String getVideoURL() {
        String secretVideoUrl = AppUtils.getSecurityUrl(originalVideoUrl, DataManager.getInstance().getGetAddressTime(), false);
        this.videoURL = secretVideoUrl;
        Logger.d(TAG, "getVideoURL:" + this.videoURL);
        return this.videoURL;
    }

    /**
     * Must be set before the player asks for the URL, since getVideoURL signs whatever is stored
     * here.
     */
    public void setOriginalVideoUrl(String originalVideoUrl) {
        this.originalVideoUrl = originalVideoUrl;
    }
}
