/*
 * Event carrying the id of an episode that received a new comment; the portrait comment panel
 * hides its empty view when it gets one.
 */
package com.elrivia.juku.moduledrama.events;

public class EventNewComment {
    private String entryId;

    public EventNewComment(String entryId) {
        this.entryId = entryId;
    }

    public String getEntryId() {
        return entryId;
    }
}
