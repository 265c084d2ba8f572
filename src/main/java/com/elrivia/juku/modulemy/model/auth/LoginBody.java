/*
 * Write-only holder for the login request fields. Each login sets only the fields it needs, and
 * the others stay null. There are no getters, so the values leave only through whatever serialises
 * the object.
 */
package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for the phone, visitor and bind logins.
 */
public class LoginBody {
    private String deviceId;
    private String deviceModel;
    private String phone;
    private String smsCode;
    /**
     * This stays null unless a caller sets it.
     */
    private String reportMarketingUserId;
    private String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setReportMarketingUserId(String reportMarketingUserId) {
        this.reportMarketingUserId = reportMarketingUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
