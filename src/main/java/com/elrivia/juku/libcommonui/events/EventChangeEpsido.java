/*
 * Carries a drama id and an entry number, both set once in the constructor and read back only
 * through getters.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 切换剧集
 */
public class EventChangeEpsido {
    private String dramaId;
    private int entryNum;

    public EventChangeEpsido(String dramaId, int entryNum) {
        this.dramaId = dramaId;
        this.entryNum = entryNum;
    }

    public String getDramaId() {
        return dramaId;
    }

    public int getEntryNum() {
        return entryNum;
    }
}
