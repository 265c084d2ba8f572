/*
 * Write-only holder for checking an SMS code against a phone number. There are no getters.
 */
package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for verifySms.
 */
public class VerifySmsBody {
    private String phone;
    private String smsCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
