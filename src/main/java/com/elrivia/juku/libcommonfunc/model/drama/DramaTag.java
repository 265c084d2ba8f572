/*
 * Describes one tag attached to a drama, and is Parcelable so that DramaInfo can carry its tag
 * list through a Parcel. The only constructor reads six values from a Parcel, and CREATOR calls it
 * to rebuild each tag, so the write and read order must stay in step.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;

public class DramaTag implements Parcelable {

    private int deleted;
    private int dramaContentNum;
    private int id;
    private String name;
    private int playCnt;
    private String tagId;

    /**
     * Reads deleted, dramaContentNum, id, name, playCnt and tagId in the exact order writeToParcel
     * writes them; a swap between two ints would silently exchange their values.
     */
    protected DramaTag(Parcel in) {
        deleted = in.readInt();
        dramaContentNum = in.readInt();
        id = in.readInt();
        name = in.readString();
        playCnt = in.readInt();
        tagId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(deleted);
        dest.writeInt(dramaContentNum);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(playCnt);
        dest.writeString(tagId);
    }

    /**
     * Returns 0 because none of the six parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by DramaInfo through createTypedArrayList to rebuild each element of its tags list.
     */
    public static final Creator<DramaTag> CREATOR = new Creator<DramaTag>() {
        @Override
        public DramaTag createFromParcel(Parcel in) {
            return new DramaTag(in);
        }

        @Override
        public DramaTag[] newArray(int size) {
            return new DramaTag[size];
        }
    };

    public int getDeleted() {
        return deleted;
    }

    public int getDramaContentNum() {
        return dramaContentNum;
    }

    public int getId() {
        return id;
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
