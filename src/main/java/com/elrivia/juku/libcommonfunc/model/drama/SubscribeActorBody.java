/*
 * Holds an actor ID and a user ID that can be set, with no getters in this class.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class SubscribeActorBody {
    private String actorId;
    private String userId;

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
