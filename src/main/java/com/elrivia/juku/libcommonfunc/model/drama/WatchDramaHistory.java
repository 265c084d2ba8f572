/*
 * Records one watched entry of a drama for a user: ids, entry name and number, a creation time
 * string and a watch timestamp. It is Parcelable, so it can pass through a Parcel. The Parcel
 * constructor reads the seven fields in the same order writeToParcel writes them, and CREATOR
 * calls that constructor. The public no-argument constructor leaves every field null or 0 for the
 * setters to fill.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchDramaHistory implements Parcelable {
    private String createTime;
    private String dramaId;
    private String entryId;
    private String entryName;
    private String userId;
    private int entryNum;
    private long watchTimestamp;

    public WatchDramaHistory() {
    }

    /**
     * Reads the five strings first, then entryNum as an int, then watchTimestamp as a long,
     * matching writeToParcel exactly; changing the order or a type on one side only shifts every
     * later value.
     */
    protected WatchDramaHistory(Parcel in) {
        createTime = in.readString();
        dramaId = in.readString();
        entryId = in.readString();
        entryName = in.readString();
        userId = in.readString();
        entryNum = in.readInt();
        watchTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(dramaId);
        dest.writeString(entryId);
        dest.writeString(entryName);
        dest.writeString(userId);
        dest.writeInt(entryNum);
        // watchTimestamp is a primitive long, so unlike DramaInfo.csjId it needs no null handling
        // before writing.
        dest.writeLong(watchTimestamp);
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<WatchDramaHistory> CREATOR = new Creator<WatchDramaHistory>() {
        @Override
        public WatchDramaHistory createFromParcel(Parcel in) {
            return new WatchDramaHistory(in);
        }

        @Override
        public WatchDramaHistory[] newArray(int size) {
            return new WatchDramaHistory[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getEntryName() {
        return entryName;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public String getUserId() {
        return userId;
    }

    public long getWatchTimestamp() {
        return watchTimestamp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchTimestamp(long watchTimestamp) {
        this.watchTimestamp = watchTimestamp;
    }
}
