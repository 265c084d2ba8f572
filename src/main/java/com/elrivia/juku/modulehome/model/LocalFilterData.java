/*
 * Groups a list of ItemFilter choices with one separately held first item. Nothing here links
 * first to the list, so callers keep the two consistent.
 */
package com.elrivia.juku.modulehome.model;

import java.util.List;

public class LocalFilterData {
    private List<ItemFilter> list;
    private ItemFilter first;

    public ItemFilter getFirst() {
        return first;
    }

    public List<ItemFilter> getList() {
        return list;
    }

    public void setFirst(ItemFilter first) {
        this.first = first;
    }

    public void setList(List<ItemFilter> list) {
        this.list = list;
    }

}
