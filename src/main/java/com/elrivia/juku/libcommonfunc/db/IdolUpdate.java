/*
 * Plain entity for one IDOL_UPDATE row: an actor id, which is the table key, and a long timestamp.
 * IdolUpdateDao reads and writes it through the constructor and accessors.
 */
package com.elrivia.juku.libcommonfunc.db;

public class IdolUpdate {
    private String actorId;
    private long timeStamp;

    public IdolUpdate(String actorId, long timeStamp) {
        this.actorId = actorId;
        this.timeStamp = timeStamp;
    }

    public IdolUpdate() {
    }

    public String getActorId() {
        return actorId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
