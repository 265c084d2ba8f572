/*
 * Holds one drama's info, its list of entries, which entry is current, and a start position, and
 * derives the cover URL and the current entry from them.
 */
package com.elrivia.juku.moduledrama.model;

import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

import java.util.List;

public class DramaItem {

    private DramaInfo dramaInfo;
    private List<DramaEntry> dramaEntryList;
    /**
     * Starts at 0, the first entry; callers must keep it within the list's bounds.
     */
    private int entryIndex = 0;
    private long startPos;

    public String getCoverUrl() {
        // Needs setDramaInfo to have been called first.
        return dramaInfo.getThumbnail();
    }

    public DramaEntry getCurPlayEntry() {
        // Needs setDramaEntryList first and entryIndex below the list size, or the call throws.
        return dramaEntryList.get(entryIndex);
    }

    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    public long getStartPos() {
        return startPos;
    }

    public void setDramaEntryList(List<DramaEntry> dramaEntryList) {
        this.dramaEntryList = dramaEntryList;
    }

    public void setDramaInfo(DramaInfo dramaInfo) {
        this.dramaInfo = dramaInfo;
    }

    public void setEntryIndex(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }
}
