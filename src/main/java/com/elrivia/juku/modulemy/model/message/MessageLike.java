/*
 * Like notification entry that can be passed between Android components as a Parcelable, holding
 * the liked comment's ids, text and thumbnail along with the liker's id, name and avatar. The
 * Parcel constructor and writeToParcel move 12 values in one fixed order, so both must change
 * together. Several fields have setters, so an instance can be built empty with the public
 * constructor and then filled in piece by piece.
 */
package com.elrivia.juku.modulemy.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class MessageLike implements Parcelable {
    private String commentId;
    private String content;
    private long createTime;
    private String dramaId;
    private String entryId;
    private String likeUserAvatar;
    private String likeUserId;
    private String likeUsername;
    private String userId;
    private String thumbnail;
    private int destroy; // 0可用 1失效
    /**
     * Local-only flag, false by default; it still travels through the parcel as a single byte.
     */
    private boolean isFromOther = false;

    /**
     * Public no-argument constructor, so an instance can be created empty and filled through
     * setters, unlike the Parcel-only reply model.
     */
    public MessageLike() {
    }

    /**
     * Reads the 12 values in the same order writeToParcel writes them; isFromOther comes back as a
     * byte, where any non-zero value means true.
     */
    protected MessageLike(Parcel in) {
        commentId = in.readString();
        content = in.readString();
        createTime = in.readLong();
        dramaId = in.readString();
        entryId = in.readString();
        likeUserAvatar = in.readString();
        likeUserId = in.readString();
        likeUsername = in.readString();
        userId = in.readString();
        thumbnail = in.readString();
        destroy = in.readInt();
        isFromOther = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of null
     * slots of the given size.
     */
    public static final Creator<MessageLike> CREATOR = new Creator<MessageLike>() {
        @Override
        public MessageLike createFromParcel(Parcel in) {
            return new MessageLike(in);
        }

        @Override
        public MessageLike[] newArray(int size) {
            return new MessageLike[size];
        }
    };

    /**
     * Rewrites the stored avatar host with AppConfig's photo domain at read time, so a raw URL
     * stored by setLikeUserAvatar is also rewritten when read.
     */
    public String getLikeUserAvatar() {
        return AppUtils.replaceHost(likeUserAvatar, AppConfig.getInstance().getPhotoDomain());
    }

    /**
     * Writes stored field values, not getter results, so the avatar goes out with its original
     * host.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(commentId);
        parcel.writeString(content);
        parcel.writeLong(createTime);
        parcel.writeString(dramaId);
        parcel.writeString(entryId);
        parcel.writeString(likeUserAvatar);
        parcel.writeString(likeUserId);
        parcel.writeString(likeUsername);
        parcel.writeString(userId);
        parcel.writeString(thumbnail);
        parcel.writeInt(destroy);
        // Writes 1 for true and 0 for false, which the constructor turns back into a boolean by
        // checking for non-zero.
        parcel.writeByte((byte) (isFromOther ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDestroy() {
        return destroy;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getLikeUserId() {
        return likeUserId;
    }

    public String getLikeUsername() {
        return likeUsername;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFromOther() {
        return isFromOther;
    }

    /**
     * Stores any int; by the field's comment, 0 marks the item usable and 1 marks it invalid.
     */
    public void setDestroy(int destroy) {
        this.destroy = destroy;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setFromOther(boolean fromOther) {
        isFromOther = fromOther;
    }

    /**
     * Stores the URL exactly as given; the host is rewritten only when getLikeUserAvatar is
     * called.
     */
    public void setLikeUserAvatar(String likeUserAvatar) {
        this.likeUserAvatar = likeUserAvatar;
    }

    public void setLikeUsername(String likeUsername) {
        this.likeUsername = likeUsername;
    }
}
