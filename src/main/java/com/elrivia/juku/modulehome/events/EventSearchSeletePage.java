/*
 * Event carrying one mutable page number, set by the constructor and exposed through a getter and
 * setter.
 */
package com.elrivia.juku.modulehome.events;

public class EventSearchSeletePage {
    private int page;

    public EventSearchSeletePage(int page){
        setPage(page);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
