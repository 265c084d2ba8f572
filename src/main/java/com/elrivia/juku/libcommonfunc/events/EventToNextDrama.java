/*
 * Event carrying the current drama's id, fixed by the constructor and read back unchanged.
 */
package com.elrivia.juku.libcommonfunc.events;

public class EventToNextDrama {
    private String curDramaId;

    public EventToNextDrama(String curDramaId) {
        this.curDramaId = curDramaId;
    }

    public String getCurDramaId() {
        return curDramaId;
    }
}
