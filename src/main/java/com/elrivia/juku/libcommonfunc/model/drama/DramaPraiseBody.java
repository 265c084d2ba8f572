/*
 * Carries the drama id, entry id, entry number and user id of a praise action, set field by field
 * through setters, with no getters defined.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class DramaPraiseBody {

    private String dramaId;
    private String entryId;
    private int entryNum;
    private String userId;

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
