package com.elrivia.juku.libcommonfunc.events;

/**
 * Asks for the charts tab; holds the column key of the rank that was clicked.
 */
public class EventGoRankList {
    private String columnKey;

    public EventGoRankList(String columnKey) {
        this.columnKey = columnKey;
    }
}
