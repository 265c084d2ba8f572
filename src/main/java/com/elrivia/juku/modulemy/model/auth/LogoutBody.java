package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for logout.
 */
public class LogoutBody {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
