/*
 * One score record. getUserScores returns these as a list holding creation time, score, source
 * text, numeric sourceType and type, and user id. Numeric fields start at 0 and every field has a
 * public setter, so instances can also be built or changed locally.
 */
package com.elrivia.juku.modulemy.model.user;

public class ScoreInfo {
    private long createTime = 0;
    private int score = 0;
    private String source;
    private int sourceType = 0;
    /**
     * Stored as an int here, while getUserScores sends its type filter as a String query
     * parameter.
     */
    private int type = 0;
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
