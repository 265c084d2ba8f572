/*
 * Event holding two flags, fixed by the constructor and read back through isShow and isShowLater.
 */
package com.elrivia.juku.libcommonfunc.events;

public class EventShowGoOnWatch {

    private boolean isShow;
    private boolean showLater;

    public EventShowGoOnWatch(boolean show, boolean later) {
        isShow = show;
        showLater = later;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShowLater() {
        return showLater;
    }
}
