/*
 * Holds a drama id and a user id set through setters, with each field declared just after its
 * setter.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class RequestDramaBody {
    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    private String dramaId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;
}
