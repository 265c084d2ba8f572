/*
 * Collects one ad report: callers set the ad, client, drama and entry ids, while os and page start
 * with fixed values and userId is filled when the object is built.
 */
package com.elrivia.juku.libcommonfunc.model.common;

import com.elrivia.juku.libcommonfunc.managers.UserManager;

public class AdDataReportBody {
    private String adId;
    private String adName;
    private String adType;
    private String client;
    private String dramaId;
    private String entryId;
    private String os = "Android";
    private String page = "dramaWatchPage";
    /**
     * Taken from UserManager once, at construction, so a body keeps the user id that was current
     * when it was created.
     */
    private String userId = UserManager.getInstance().getUserId();

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }
}
