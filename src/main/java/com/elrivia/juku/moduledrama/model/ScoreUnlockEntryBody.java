/*
 * Holds the drama, entry and user identifiers for a points-unlock request; each is only set
 * through its setter, with no getters or checks.
 */
package com.elrivia.juku.moduledrama.model;

/**
 * Request body for unlocking an entry with points.
 */
public class ScoreUnlockEntryBody {
    private String dramaId;
    private String entryId;
    private String userId;

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
