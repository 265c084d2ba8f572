/*
 * One user's like on a comment, passed between Android components as a Parcelable, with two local
 * flags marking whether it is the first like in a group and whether more likes follow. The Parcel
 * constructor and writeToParcel move 14 values in one fixed order, so both must change together.
 * The liker's avatar host is rewritten on read through AppUtils and AppConfig, and only the two
 * flags have setters.
 */
package com.elrivia.juku.modulemy.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class MessageUserLike implements Parcelable {
    private String commentId;
    private String content;
    private long createTime;
    private int destroy;
    private String dramaId;
    private String entryId;
    private String likeUserAvatar;
    private String likeUserId;
    private int likeUserVip;
    private String likeUsername;
    private String thumbnail;
    private String userId;
    private boolean hasMore = false;  // 是否有更多点赞
    private boolean isFirst = false;  // 是否是第一个点赞

    /**
     * Reads the 14 values in write order; for example, likeUserVip is the ninth value, read with
     * readInt, and the two trailing bytes become hasMore and isFirst, where any non-zero byte
     * means true.
     */
    protected MessageUserLike(Parcel in) {
        commentId = in.readString();
        content = in.readString();
        createTime = in.readLong();
        destroy = in.readInt();
        dramaId = in.readString();
        entryId = in.readString();
        likeUserAvatar = in.readString();
        likeUserId = in.readString();
        likeUserVip = in.readInt();
        likeUsername = in.readString();
        thumbnail = in.readString();
        userId = in.readString();
        hasMore = in.readByte() != 0;
        isFirst = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which is the only constructor, so there
     * is no no-argument one.
     */
    public static final Creator<MessageUserLike> CREATOR = new Creator<MessageUserLike>() {
        @Override
        public MessageUserLike createFromParcel(Parcel in) {
            return new MessageUserLike(in);
        }

        @Override
        public MessageUserLike[] newArray(int size) {
            return new MessageUserLike[size];
        }
    };

    /**
     * Rewrites the stored avatar host with AppConfig's current photo domain on every call.
     */
    public String getLikeUserAvatar() {
        return AppUtils.replaceHost(likeUserAvatar, AppConfig.getInstance().getPhotoDomain());
    }

    /**
     * Writes the raw avatar and the two flags as 1 or 0 bytes in the same order the constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(commentId);
        parcel.writeString(content);
        parcel.writeLong(createTime);
        parcel.writeInt(destroy);
        parcel.writeString(dramaId);
        parcel.writeString(entryId);
        parcel.writeString(likeUserAvatar);
        parcel.writeString(likeUserId);
        parcel.writeInt(likeUserVip);
        parcel.writeString(likeUsername);
        parcel.writeString(thumbnail);
        parcel.writeString(userId);
        parcel.writeByte((byte) (hasMore ? 1 : 0));
        parcel.writeByte((byte) (isFirst ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLikeUserId() {
        return likeUserId;
    }

    public String getLikeUsername() {
        return likeUsername;
    }

    /**
     * True only when destroy is exactly 1.
     */
    public boolean isDestroy() {
        return destroy == 1;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Checks the liker's VIP value, likeUserVip, and is true only when it is exactly 1.
     */
    public boolean isVip() {
        return likeUserVip == 1;
    }

    /**
     * isFirst and hasMore are the only mutable fields; each setter writes just its own flag, which
     * is kept when the object is parcelled.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
