package com.elrivia.juku.libcommonfunc.model.filter;

/**
 * One filter condition of a FilterBody: the condition key and the chosen value.
 */
public class FilterPair {
    private String filterKey;
    private String filterVal;

    public FilterPair(String filterKey, String filterVal) {
        this.filterKey = filterKey;
        this.filterVal = filterVal;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public String getFilterVal() {
        return filterVal;
    }

    public void setFilterVal(String filterVal) {
        this.filterVal = filterVal;
    }
}
