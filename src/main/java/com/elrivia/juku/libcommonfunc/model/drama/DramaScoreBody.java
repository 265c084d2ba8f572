/*
 * Holds a drama id, a float score and a user id, each with a plain getter and setter; the float
 * keeps fractional scores such as 4.5 unchanged.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class DramaScoreBody {

    private String dramaId;
    private float score;
    private String userId;

    public String getDramaId() {
        return dramaId;
    }

    public float getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
