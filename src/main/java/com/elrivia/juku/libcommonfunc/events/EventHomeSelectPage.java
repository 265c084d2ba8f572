package com.elrivia.juku.libcommonfunc.events;

/**
 * Carries the index of the home page to select.
 */
public class EventHomeSelectPage {
    private int page;

    public EventHomeSelectPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
