/*
 * Holds the paging, sorting and filter criteria for a list query. Tag ids and key/value filter
 * pairs are kept free of duplicates, but only when they are added through addTagId and
 * addFilterItem. A new instance starts at page 1 with 18 items per page and two empty lists, so
 * the add and remove methods can be called right away. The getters return the live lists, so code
 * that changes those lists directly skips the duplicate checks.
 */
package com.elrivia.juku.libcommonfunc.model.filter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterBody {

    private String actorId;
    private List<FilterPair> filterItems = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 18;
    private String sort;
    private List<String> tagIds = new ArrayList<>();
    private String userId;

    /**
     * Adds a tag only when no equal string is already present, so adding "a" twice leaves ["a"].
     */
    public void addTagId(String tagId) {
        if (!tagIds.contains(tagId))
            tagIds.add(tagId);
    }

    /**
     * Keeps at most one pair per key. If the key and value both match, nothing changes. If only
     * the key matches, the stored item takes the new value. A new key appends the passed pair, so
     * [(genre,x)] plus (genre,y) gives [(genre,y)] with size 1. TextUtils.equals counts two nulls
     * as equal.
     */
    public void addFilterItem(FilterPair filterPair) {
        for (FilterPair item : filterItems) {
            if (TextUtils.equals(item.getFilterKey(), filterPair.getFilterKey())
                    && TextUtils.equals(item.getFilterVal(), filterPair.getFilterVal())) {
                return;
            } else if (TextUtils.equals(item.getFilterKey(), filterPair.getFilterKey())) {
                // Changes the existing item in place, so the caller's filterPair object is not
                // stored in this case.
                item.setFilterVal(filterPair.getFilterVal());
                return;
            }
        }
        filterItems.add(filterPair);
    }

    /**
     * Removes the first equal entry. An id that is not present leaves the list unchanged.
     */
    public void removeTagId(String tagId) {
        if (tagIds.contains(tagId)) {
            tagIds.remove(tagId);
        }
    }

    public String getActorId() {
        return actorId;
    }

    public List<FilterPair> getFilterItems() {
        return filterItems;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSort() {
        return sort;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    /**
     * Stores the given list reference. A null list makes addFilterItem throw NullPointerException
     * later.
     */
    public void setFilterItems(List<FilterPair> filterItems) {
        this.filterItems = filterItems;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
