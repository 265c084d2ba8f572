package com.elrivia.juku.libcommonfunc.events;

/**
 * Carries the drama to play and its cover url.
 */
public class EventPlayDrama {
    private String dramaId;
    private String coverUrl;

    public EventPlayDrama(String dramaId, String coverUrl) {
        this.dramaId = dramaId;
        this.coverUrl = coverUrl;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
