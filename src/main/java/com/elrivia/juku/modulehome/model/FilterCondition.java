/*
 * Pairs a filter key with its list of FilterValue options, exposed through getters only.
 */
package com.elrivia.juku.modulehome.model;

import java.util.List;

public class FilterCondition {

    private String filterKey;
    private List<FilterValue> values;

    public String getFilterKey() {
        return filterKey;
    }

    public List<FilterValue> getValues() {
        return values;
    }
}
