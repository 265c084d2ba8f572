/*
 * A tag with its drama count, name, play count and id that can travel in an Android Parcel.
 * writeToParcel writes the fields as int, String, int, String. The Parcel constructor must read
 * them back in exactly that order, or values land in the wrong fields.
 */
package com.elrivia.juku.modulehome.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterTag implements Parcelable {

    private int dramaContentNum;
    private String name;
    private int playCnt;
    private String tagId;

    /**
     * Creates an instance without a Parcel, with every field at its default value.
     */
    public FilterTag(){}

    protected FilterTag(Parcel in) {
        dramaContentNum = in.readInt();
        name = in.readString();
        playCnt = in.readInt();
        tagId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dramaContentNum);
        dest.writeString(name);
        dest.writeInt(playCnt);
        dest.writeString(tagId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<FilterTag> CREATOR = new Creator<FilterTag>() {
        @Override
        public FilterTag createFromParcel(Parcel in) {
            return new FilterTag(in);
        }

        @Override
        public FilterTag[] newArray(int size) {
            return new FilterTag[size];
        }
    };

    public int getDramaContentNum() {
        return dramaContentNum;
    }

    public String getName() {
        return name;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getTagId() {
        return tagId;
    }
}
