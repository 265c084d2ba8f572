/*
 * Write-only holder for a report on one episode. Each field is set separately, and any field left
 * unset stays null. There are no getters, so the values leave only through serialisation.
 */
package com.elrivia.juku.modulemy.model.feedback;

/**
 * Request body for commitDramaIssue: a report tied to one episode of a drama.
 */
public class DramaIssueBody {
    private String contact;
    private String content;
    private String dramaId;
    /**
     * This is a primitive int, so an unset episode number is sent as 0, not omitted.
     */
    private int entryNum;
    private String pic;
    private String title;
    private String userId;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
