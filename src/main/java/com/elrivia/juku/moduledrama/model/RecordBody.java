/*
 * Mutable holder describing one watched entry of a drama: the drama and entry ids, the entry's
 * number and name, a list of tags, the user id and a long watch timestamp. It has only getters and
 * setters and applies no checks, so null ids, a null tag list and any numeric values are stored
 * unchanged.
 */
package com.elrivia.juku.moduledrama.model;

import java.util.List;

public class RecordBody {
    private String dramaId;
    private String entryId;
    private int entryNum;
    private String entryName;
    private List<String> tags;
    private String userId;
    private long watchTimestamp;

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEntryName() {
        return entryName;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    public long getWatchTimestamp() {
        return watchTimestamp;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    /**
     * Stores the caller's list reference itself, so later changes made to that list are visible
     * through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchTimestamp(long watchTimestamp) {
        this.watchTimestamp = watchTimestamp;
    }
}
