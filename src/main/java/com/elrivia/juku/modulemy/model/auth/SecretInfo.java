package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for the QR code login steps: the scanned secret and, when confirming or cancelling, the user id.
 */
public class SecretInfo {
    private String secret;
    private String userId;

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
