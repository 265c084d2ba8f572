/*
 * Write-only holder for general feedback: the user's text, contact and picture, plus the app
 * version, brand, model, OS and device id. There are no getters, so the values leave only through
 * whatever serialises the object.
 */
package com.elrivia.juku.modulemy.model.feedback;

/**
 * Request body for commitIssues, with the device and app details.
 */
public class IssueBody {
    private String appVersion;
    private String brand;
    private String contact;
    private String content;
    private String deviceId;
    private String deviceModel;
    /**
     * This is a primitive int, so an unset type is sent as 0.
     */
    private int issueTypeId;
    private String osInfo;
    /**
     * Holds a single string. An unset picture stays null.
     */
    private String pic;
    private String userId;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setIssueTypeId(int issueTypeId) {
        this.issueTypeId = issueTypeId;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
