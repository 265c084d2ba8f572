package com.elrivia.juku.moduledrama.events;

/**
 * Asks the landscape player to show (true) or hide (false) its episode list panel.
 */
public class EventShowEpsidosFragment {
    private boolean show;

    public EventShowEpsidosFragment(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
