/*
 * Groups a list of SearchText items with display settings: firstNum and an optional position come
 * from the constructors, while needFold and maxLine are set later through setters. The list
 * reference is stored as given, so later changes the caller makes to that list show through
 * getTags.
 */
package com.elrivia.juku.libcommonui.beans;

import java.util.List;

public class SearchTags {

    private List<SearchText> tags;
    private int firstNum;
    private boolean needFold;
    private int position;
    /**
     * Starts at 0; needFold starts false, and position stays 0 when the two-argument constructor
     * is used.
     */
    private int maxLine = 0;

    public SearchTags(List<SearchText> tags, int firstNum) {
        setTags(tags);
        setFirstNum(firstNum);
    }

    public SearchTags(List<SearchText> tags, int firstNum, int position) {
        setTags(tags);
        setFirstNum(firstNum);
        setPosition(position);
    }

    public int getFirstNum() {
        return firstNum;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public int getPosition() {
        return position;
    }

    public List<SearchText> getTags() {
        return tags;
    }

    public boolean isNeedFold() {
        return needFold;
    }

    public void setFirstNum(int firstNum) {
        this.firstNum = firstNum;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setNeedFold(boolean needFold) {
        this.needFold = needFold;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTags(List<SearchText> tags) {
        this.tags = tags;
    }
}
