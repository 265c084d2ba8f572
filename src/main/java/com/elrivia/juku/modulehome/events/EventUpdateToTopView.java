/*
 * Immutable event carrying one flag, isShowGoOnWatch, fixed at construction and read through its
 * getter.
 */
package com.elrivia.juku.modulehome.events;

public class EventUpdateToTopView {
    private boolean isShowGoOnWatch;

    public EventUpdateToTopView(boolean isShowGoOnWatch) {
        this.isShowGoOnWatch = isShowGoOnWatch;
    }

    public boolean isShowGoOnWatch() {
        return isShowGoOnWatch;
    }
}
