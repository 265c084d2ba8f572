/*
 * Holds what a WeChat login call returns, under the same field names as UserLoginInfo. Each field
 * can be read and set without checks.
 */
package com.elrivia.juku.libcommonfunc.model.user;

/**
 * 微信登录接口返回信息
 */
public class WechatLoginInfo {
    /**
     * bind is an int flag kept exactly as given.
     */
    private int bind;
    private String phoneNumber;
    private String refreshToken;
    /**
     * In UserLoginInfo the expiry values are long, while both are int here. A value copied between
     * the two fits only if it lies within the int range, which ends at 2147483647.
     */
    private int refreshTokenExpire;
    private String token;
    private int tokenExpire;
    private String userId;      //用户userId

    public int getBind() {
        return bind;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRefreshTokenExpire() {
        return refreshTokenExpire;
    }

    public String getToken() {
        return token;
    }

    public int getTokenExpire() {
        return tokenExpire;
    }

    public String getUserId() {
        return userId;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpire(int refreshTokenExpire) {
        this.refreshTokenExpire = refreshTokenExpire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpire(int tokenExpire) {
        this.tokenExpire = tokenExpire;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
