/*
 * Holds a tag's sort order, id and name, with getters only.
 */
package com.elrivia.juku.modulehome.model;

import android.os.Parcel;

public class HomeTag {
    private int sort;
    private String tagId;
    private String tagName;

    /**
     * The only constructor. It reads an int and then two Strings from the Parcel, so whatever
     * wrote the Parcel must use the same order.
     */
    protected HomeTag(Parcel in) {
        sort = in.readInt();
        tagId = in.readString();
        tagName = in.readString();
    }

    public int getSort() {
        return sort;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
