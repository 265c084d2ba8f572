/*
 * Holds the state of a tag selector: source items, display labels, selection indexes, behavior
 * flags and a click callback. The constructor seeds the selection with one index, and the add,
 * remove and clear methods edit that list in place. getSelectIndexes hands out the same list, so
 * changes made through it are seen here too.
 */
package com.elrivia.juku.modulehome.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ZFlowSearchTags<T> {
    /**
     * Callback for a tap on a tag, given the tapped view, its data item, its position and a
     * selection flag.
     */
    public interface OnTagClickListener<T> {
        public void onTagClick(View view, T data, int position, boolean isSelect);
    }


    private  List<T>  srcDatas;
    private List<String> tags;
    /**
     * Raw type, so the listener's data type is not checked against T.
     */
    private OnTagClickListener tagClickListener;
    private boolean isExclueFirst = false;
    private boolean isMultiSelect = false;
    private boolean isUnSelect=false;
    /**
     * Starts with exactly one entry, the constructor's selectIndex.
     */
    private List<Integer> selectIndexs= new ArrayList<>();

    /**
     * tags and srcDatas are stored as passed, without checking that their sizes match.
     */
    public ZFlowSearchTags(List<T> srcDatas, List<String> tags, int selectIndex, boolean isMultiSelect,
        boolean isExclueFirst, boolean isUnSelect, OnTagClickListener tagClickListener) {
        this.srcDatas = srcDatas;
        this.tags = tags;
        this.tagClickListener = tagClickListener;
        this.isMultiSelect = isMultiSelect;
        this.isExclueFirst = isExclueFirst;
        this.isUnSelect = isUnSelect;
        selectIndexs.add(selectIndex);
    }

    /**
     * Duplicates are not checked, so adding an index twice keeps it twice.
     */
    public void addSelectIndex(Integer index) {
        this.selectIndexs.add(index);
    }

    /**
     * Takes an Integer, so List.remove(Object) deletes the first matching value rather than the
     * element at that position; for example, with [3, 0], removing 0 leaves [3].
     */
    public void delSelectIndex(Integer index) {
        this.selectIndexs.remove(index);
    }

    public void clearSelectIndex() {
        this.selectIndexs.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getSelectIndexes() {
        return selectIndexs;
    }


    public List<T> getSrcDatas() {
        return srcDatas;
    }

    public OnTagClickListener getTagClickListener() {
        return tagClickListener;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isExclueFirst() {
        return isExclueFirst;
    }

    /**
     * Multi-select has no setter, so it is fixed at construction.
     */
    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isUnSelect() {
        return isUnSelect;
    }


    public void setExclueFirst(boolean exclueFirst) {
        isExclueFirst = exclueFirst;
    }


    public void setUnSelect(boolean unSelect) {
        isUnSelect = unSelect;
    }

}
