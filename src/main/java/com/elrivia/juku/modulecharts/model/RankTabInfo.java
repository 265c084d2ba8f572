/*
 * Holds one rank tab from the tab list response: its id, the key used to query its data, the
 * display title, and the sort value ChartsFragment uses to order the tabs.
 */
package com.elrivia.juku.modulecharts.model;

public class RankTabInfo {
    private String rankId;
    private String rankKey;
    private String title;
    private int sort;

    public String getRankId() {
        return rankId;
    }

    public String getRankKey() {
        return rankKey;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }
}
