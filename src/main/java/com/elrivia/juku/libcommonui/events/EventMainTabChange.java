/*
 * Holds one tab index, fixed at construction and read back through its getter.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 切换主tab
 */
public class EventMainTabChange {
    private int tabIndex;

    public EventMainTabChange(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
