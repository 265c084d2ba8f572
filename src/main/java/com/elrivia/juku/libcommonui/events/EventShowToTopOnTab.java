/*
 * Holds one boolean flag, fixed at construction and read back through isShow.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 显示返回顶部按钮
 */
public class EventShowToTopOnTab {
    private boolean isShow;
    public EventShowToTopOnTab(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
