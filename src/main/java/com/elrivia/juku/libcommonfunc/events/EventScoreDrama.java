package com.elrivia.juku.libcommonfunc.events;

import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;

/**
 * Asks for the rating dialog of the drama in the given watch history, null included.
 */
public class EventScoreDrama {
    private LocalWatchHistory localWatchHistory;

    public EventScoreDrama(LocalWatchHistory localWatchHistory) {
        this.localWatchHistory = localWatchHistory;
    }

    public LocalWatchHistory getLocalWatchHistory() {
        return localWatchHistory;
    }
}
