package com.elrivia.juku.moduledrama.events;

/**
 * Asks the landscape player to show (true) or hide (false) its brief panel.
 */
public class EventShowBriefFragment {
    private boolean show;

    public EventShowBriefFragment(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
