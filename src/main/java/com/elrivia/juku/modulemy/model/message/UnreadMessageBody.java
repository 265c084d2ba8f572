/*
 * Write-only holder carrying only the user id.
 */
package com.elrivia.juku.modulemy.model.message;

/**
 * Request body for getUnread.
 */
public class UnreadMessageBody {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
