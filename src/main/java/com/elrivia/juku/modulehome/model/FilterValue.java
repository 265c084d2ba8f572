/*
 * Holds one filter option with its key, value and intro text. Only filterKey has a setter; value
 * and intro are read-only here.
 */
package com.elrivia.juku.modulehome.model;

public class FilterValue {

    private String filterKey;
    private String filterVal;
    private String intro;

    public String getFilterKey() {
        return filterKey;
    }

    public String getFilterVal() {
        return filterVal;
    }

    public String getIntro() {
        return intro;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }
}
