/*
 * Write-only holder naming which unread messages to clear (type) for a user. There are no getters.
 */
package com.elrivia.juku.modulemy.model.message;

/**
 * Request body for clearUnreadMsg.
 */
public class CleanMessageBody {
    /**
     * This is a primitive int, so it defaults to 0 when unset.
     */
    private int type;
    private String userId;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
