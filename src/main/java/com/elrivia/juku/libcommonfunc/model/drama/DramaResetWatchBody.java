/*
 * Holds a drama id and a user id, written only through its two setters and with no getters.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class DramaResetWatchBody {
    private String dramaId;
    private String userId;

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
