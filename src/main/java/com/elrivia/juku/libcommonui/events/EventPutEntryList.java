/*
 * Wraps a list of DramaEntry values so it can be passed as a single object. The constructor stores
 * the list reference as given, without copying it.
 */
package com.elrivia.juku.libcommonui.events;

import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;

import java.util.List;

public class EventPutEntryList {
    private List<DramaEntry> dramaEntryList;

    public EventPutEntryList(List<DramaEntry> dramaEntryList) {
        this.dramaEntryList = dramaEntryList;
    }

    public List<DramaEntry> getDramaEntryList() {
        return dramaEntryList;
    }
}
