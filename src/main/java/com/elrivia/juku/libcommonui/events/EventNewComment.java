/*
 * Wraps one entry id string, fixed at construction; null is stored as given.
 */
package com.elrivia.juku.libcommonui.events;

public class EventNewComment {
    private String entryId;
    
    public EventNewComment(String entryId) {
        this.entryId = entryId;
    }
    
    public String getEntryId() {
        return entryId;
    }
}
