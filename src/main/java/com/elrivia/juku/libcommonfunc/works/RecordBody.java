package com.elrivia.juku.libcommonfunc.works;

import java.util.List;

/**
 * Watch record for one entry of a drama (watch history and watch count): entry number, name,
 * tag ids, position, and whether the drama comes from CSJ. Values are stored as given.
 */
public class RecordBody {
    private String dramaId;
    private String entryId;
    private int entryNum;
    private String entryName;
    private List<String> tags;
    private String userId;
    private long watchTimestamp;
    private int isCsj;
    private long csjId;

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
     * Keeps the caller's list reference, not a copy.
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

    public void setIsCsj(int isCsj) {
        this.isCsj = isCsj;
    }

    public void setCsjId(long csjId) {
        this.csjId = csjId;
    }
}
