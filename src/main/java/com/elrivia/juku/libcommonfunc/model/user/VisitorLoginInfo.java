/*
 * Holds the tokens and user id returned by a visitor login. Only getters exist, so its values can
 * be read but not changed through this class.
 */
package com.elrivia.juku.libcommonfunc.model.user;

/**
 * 游客登录返回信息
 */
public class VisitorLoginInfo {
    private String refreshToken;
    private String refreshTokenExpire;
    private String token;
    private long tokenExpire;
    private String userId;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenExpire() {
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
}
