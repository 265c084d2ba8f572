/*
 * Pairs one DramaInfo with its list of entries, and records which entry is current and a start
 * position.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import java.util.List;

public class DramaItem {

    private DramaInfo dramaInfo;
    private List<DramaEntry> dramaEntryList;
    private int entryIndex = 0;
    private long startPos;

    /**
     * Delegates to dramaInfo, so setDramaInfo must be called first or this throws
     * NullPointerException.
     */
    public String getCoverUrl() {
        return dramaInfo.getThumbnail();
    }

    /**
     * Indexes the entry list by entryIndex, so the list must be set and the index in range: with
     * three entries, index 2 gives the last one and index 3 throws IndexOutOfBoundsException.
     */
    public DramaEntry getCurPlayEntry() {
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

    /**
     * Stores the index without any bounds check; getCurPlayEntry is where a bad value fails.
     */
    public void setEntryIndex(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }
}
