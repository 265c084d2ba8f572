/*
 * Plain mutable holder pairing a drama id and a user id with a float score; the accessors apply no
 * validation, so any score value, including negative or NaN, is kept as given.
 */
package com.elrivia.juku.moduledrama.model;

public class DramaScoreBody {
    private String dramaId;
    private String userId;
    private float score;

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
