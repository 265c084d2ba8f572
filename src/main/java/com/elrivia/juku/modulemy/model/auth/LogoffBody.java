/*
 * Write-only holder for account deletion: the phone, the SMS code proving it, and the user id.
 * There are no getters.
 */
package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for deleteAccount.
 */
public class LogoffBody {
    private String phone;
    private String smsCode;
    private String userId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
