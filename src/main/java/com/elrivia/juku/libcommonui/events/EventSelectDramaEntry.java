/*
 * Carries one DramaEntry reference, stored as passed without copying, so readers get the same
 * instance the sender built.
 */
package com.elrivia.juku.libcommonui.events;

import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;

/**
 * 切换剧集
 */
public class EventSelectDramaEntry {
    private DramaEntry dramaEntry;

    public EventSelectDramaEntry(DramaEntry dramaEntry) {
        this.dramaEntry = dramaEntry;
    }

    public DramaEntry getDramaEntry() {
        return dramaEntry;
    }
}
