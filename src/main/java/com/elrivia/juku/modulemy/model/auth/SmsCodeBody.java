package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for sendSms; type tells the server what the code is for.
 */
public class SmsCodeBody {
    private String phone;
    private int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
