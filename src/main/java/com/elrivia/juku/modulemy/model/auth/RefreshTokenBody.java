/*
 * Write-only holder pairing a refresh token with its user id for the token refresh request. There
 * are no getters.
 */
package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for the token refresh.
 */
public class RefreshTokenBody {
    private String refreshToken;
    private String userId;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
