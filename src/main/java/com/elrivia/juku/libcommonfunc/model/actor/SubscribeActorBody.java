/*
 * Request body pairing an actor id with a user id; both stay null until set, and there are no
 * getters.
 */
package com.elrivia.juku.libcommonfunc.model.actor;

public class SubscribeActorBody {
    private String  actorId;
    private String  userId;

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
