/*
 * Holds what a login call returns: the access token and refresh token with their expiry values,
 * the user id, the phone number and a bind flag. Each field has a getter and setter and no logic.
 */
package com.elrivia.juku.libcommonfunc.model.user;

/**
 * 用户登录返回信息
 */
public class UserLoginInfo {
    /**
     * bind is an int flag stored as given; no value is checked.
     */
    private int bind;
    private String phoneNumber;
    private String refreshToken;
    /**
     * Both expiry values are longs, and this class leaves their unit and meaning, a duration or a
     * point in time, to the caller.
     */
    private long refreshTokenExpire;
    private String token;
    private long tokenExpire;
    private String userId;
    public int getBind() {
        return bind;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshTokenExpire() {
        return refreshTokenExpire;
    }

    public String getToken() {
        return token;
    }

    public long getTokenExpire() {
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

    public void setRefreshTokenExpire(long refreshTokenExpire) {
        this.refreshTokenExpire = refreshTokenExpire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpire(long tokenExpire) {
        this.tokenExpire = tokenExpire;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
