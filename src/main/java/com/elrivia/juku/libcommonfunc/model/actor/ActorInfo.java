/*
 * Holds one actor's profile data and counters, and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together. isUpdate lives only in memory: neither side of the parcel
 * handles it, so a rebuilt copy always has it false. getIntro changes the stored text before
 * returning it.
 */
package com.elrivia.juku.libcommonfunc.model.actor;

import android.os.Parcel;
import android.os.Parcelable;

public class ActorInfo implements Parcelable {
    private String actorId;
    private String avatar;
    private String createTime;
    private int dramaTotalWatch;
    private int fans;
    private int follow;
    private String intro;
    private String name;
    private int praise;
    /**
     * Not part of the parcel, so it resets to false whenever an instance is rebuilt through
     * CREATOR.
     */
    private boolean isUpdate = false;

    public ActorInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, string, string, string, then three ints, two
     * strings and one int; any mismatch shifts every later value.
     */
    protected ActorInfo(Parcel in) {
        actorId = in.readString();
        avatar = in.readString();
        createTime = in.readString();
        dramaTotalWatch = in.readInt();
        fans = in.readInt();
        follow = in.readInt();
        intro = in.readString();
        name = in.readString();
        praise = in.readInt();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ActorInfo> CREATOR = new Creator<ActorInfo>() {
        @Override
        public ActorInfo createFromParcel(Parcel in) {
            return new ActorInfo(in);
        }

        @Override
        public ActorInfo[] newArray(int size) {
            return new ActorInfo[size];
        }
    };

    public String getActorId() {
        return actorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDramaTotalWatch() {
        return dramaTotalWatch;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public String getIntro() {
        // Replaces each newline with the full-width full stop, so "a\nb" comes back as "a。b";
        // intro must be set before this is called.
        return intro.replace("\n","。");
    }

    public String getName() {
        return name;
    }

    public int getPraise() {
        return praise;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
    public void setUpdate(boolean update) {
        isUpdate = update;
    }
    /**
     * Writes nine fields; isUpdate is left out on purpose of the pairing with the Parcel
     * constructor, which reads the same nine.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actorId);
        dest.writeString(avatar);
        dest.writeString(createTime);
        dest.writeInt(dramaTotalWatch);
        dest.writeInt(fans);
        dest.writeInt(follow);
        dest.writeString(intro);
        dest.writeString(name);
        dest.writeInt(praise);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
