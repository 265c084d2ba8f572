/*
 * Mutable holder for a list of tag strings plus firstNum, position and maxLine, each with a getter
 * and setter.
 */
package com.elrivia.juku.modulehome.model;

import java.util.List;

public class SearchTags {
    private List<String> tags;
    /**
     * Starts at 0; neither constructor sets it, so only setMaxLine changes it.
     */
    private int maxLine = 0;
    private int firstNum;
    private int position;

    /**
     * With this constructor, position keeps its default of 0.
     */
    public SearchTags(List<String> tags, int firstNum) {
        setTags(tags);
        setFirstNum(firstNum);
    }

    public SearchTags(List<String> tags, int firstNum, int position) {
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

    public List<String> getTags() {
        return tags;
    }

    public void setFirstNum(int firstNum) {
        this.firstNum = firstNum;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
