/*
 * Reply entry in a message list that can be passed between Android components as a Parcelable. The
 * protected constructor and writeToParcel move 24 fields in one fixed order, so adding, removing
 * or reordering a field means changing both places identically or the values shift on read. Avatar
 * getters rewrite the URL host at read time through AppUtils and AppConfig, while unread, like and
 * liked can be changed in place with setters.
 */
package com.elrivia.juku.modulemy.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class MessageCommentReply implements Parcelable {
    private String avatar;
    private int childCommentCnt;
    private String commentId;
    private String content;
    private long createTime;
    private int destroy;
    private String dramaId;
    private String entryId;
    private int like;
    private int liked;
    private String province;
    private String replyCommentId;
    private String replyContent;
    private String replyUserAvatar;
    private String replyUserId;
    private String replyUsername;
    private int replyVip;
    private String rootCommentId;
    private String rootCommentUserId;
    private String thumbnail;
    private int unread;
    private String userId;
    private String username;
    private int vip;

    /**
     * Reads the 24 fields in exactly the order writeToParcel writes them; for example, createTime
     * is read with readLong as the fifth value, matching the writeLong there. Being the only
     * constructor, it means the class has no no-argument constructor.
     */
    protected MessageCommentReply(Parcel in) {
        avatar = in.readString();
        childCommentCnt = in.readInt();
        commentId = in.readString();
        content = in.readString();
        createTime = in.readLong();
        destroy = in.readInt();
        dramaId = in.readString();
        entryId = in.readString();
        like = in.readInt();
        liked = in.readInt();
        province = in.readString();
        replyCommentId = in.readString();
        replyContent = in.readString();
        replyUserAvatar = in.readString();
        replyUserId = in.readString();
        replyUsername = in.readString();
        replyVip = in.readInt();
        rootCommentId = in.readString();
        rootCommentUserId = in.readString();
        thumbnail = in.readString();
        unread = in.readInt();
        userId = in.readString();
        username = in.readString();
        vip = in.readInt();
    }

    /**
     * Android rebuilds instances through this CREATOR, which calls the Parcel constructor for one
     * object and allocates an empty array of the given size for newArray.
     */
    public static final Creator<MessageCommentReply> CREATOR = new Creator<MessageCommentReply>() {
        @Override
        public MessageCommentReply createFromParcel(Parcel in) {
            return new MessageCommentReply(in);
        }

        @Override
        public MessageCommentReply[] newArray(int size) {
            return new MessageCommentReply[size];
        }
    };

    /**
     * Rewrites the stored avatar host with AppConfig's photo domain on every call, leaving the
     * field itself unchanged.
     */
    public String getAvatar() {
        return AppUtils.replaceHost(avatar, AppConfig.getInstance().getPhotoDomain());
    }

    /**
     * Same host rewrite as getAvatar, applied to the replied-to user's avatar.
     */
    public String getReplyUserAvatar() {
        return AppUtils.replaceHost(replyUserAvatar, AppConfig.getInstance().getPhotoDomain());
    }

    /**
     * Writes the raw avatar fields rather than the getter results, so the parcel carries the
     * stored URLs and the receiver's getters apply the host rewrite again.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avatar);
        parcel.writeInt(childCommentCnt);
        parcel.writeString(commentId);
        parcel.writeString(content);
        parcel.writeLong(createTime);
        parcel.writeInt(destroy);
        parcel.writeString(dramaId);
        parcel.writeString(entryId);
        parcel.writeInt(like);
        parcel.writeInt(liked);
        parcel.writeString(province);
        parcel.writeString(replyCommentId);
        parcel.writeString(replyContent);
        parcel.writeString(replyUserAvatar);
        parcel.writeString(replyUserId);
        parcel.writeString(replyUsername);
        parcel.writeInt(replyVip);
        parcel.writeString(rootCommentId);
        parcel.writeString(rootCommentUserId);
        parcel.writeString(thumbnail);
        parcel.writeInt(unread);
        parcel.writeString(userId);
        parcel.writeString(username);
        parcel.writeInt(vip);

    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getChildCommentCnt() {
        return childCommentCnt;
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

    public int getLike() {
        return like;
    }

    public int getLiked() {
        return liked;
    }

    public String getProvince() {
        return province;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public int getReplyVip() {
        return replyVip;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getRootCommentUserId() {
        return rootCommentUserId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getUnread() {
        return unread;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getVip() {
        return vip;
    }

    /**
     * destroy, unread and vip each count as true only when exactly 1; getDestroy, getUnread and
     * getVip return the raw ints.
     */
    public boolean isDestroy() {
        return destroy == 1;
    }

    public boolean isUnread() {
        return unread == 1;
    }

    public boolean isVip() {
        return vip == 1;
    }

    /**
     * Writes only the like count; liked must be set separately through setLiked.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    /**
     * Stores any int; isUnread afterwards is true only for exactly 1.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }
}
