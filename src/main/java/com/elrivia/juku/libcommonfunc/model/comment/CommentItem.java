/*
 * Holds one comment or reply with its author, reply target, thread root, like and unread state,
 * and passes it between Android components as a Parcelable. The Parcel constructor reads fields in
 * the order writeToParcel writes them; headerCommentId is in neither, so it is null after a round
 * trip, while isFromOther travels as one byte. getAvatar does not return the stored field directly
 * but passes it with the photo domain from the AppConfig singleton through AppUtils.replaceHost.
 * The VIP codes are ints where only 1 counts as VIP.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class CommentItem implements Parcelable {
    private String avatar;
    private int childCommentCnt;
    private String commentId;
    private String content;
    private long createTime;
    /**
     * An int code returned as stored; no method here interprets its values.
     */
    private int destroy;
    private String dramaId;
    private String entryId;
    /**
     * Only reachable through its getter and setter; the parcel never carries it.
     */
    private String headerCommentId;
    private int like;
    private int liked;
    private String province;
    private String replyCommentId;
    private String replyContent;
    private String replyUserAvatar;
    private String replyUserId;
    private String replyUsername;
    private int replyVip; //被回复用户是否是vip  0：不是vip  1：是vip
    private String rootCommentId;
    private String rootCommentUserId;
    private String thumbnail;
    private int unread;
    private String userId;
    private String username;
    private int vip; //是否是vip  0：不是vip  1：是vip
    /**
     * Sent through the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isFromOther = false;

    public CommentItem() {
    }

    /**
     * Order must mirror writeToParcel field for field; 25 values are read, and headerCommentId is
     * skipped on both sides, so it comes back null.
     */
    protected CommentItem(Parcel in) {
        avatar = in.readString();
        childCommentCnt = in.readInt();
        commentId = in.readString();
        content = in.readString();
        // createTime is a long, so readLong here must stay paired with writeLong on the writing
        // side.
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
        // Any nonzero byte reads as true, matching the 1 written for true.
        isFromOther = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<CommentItem> CREATOR = new Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };

    public String getAvatar() {
        // Returns whatever AppUtils.replaceHost produces from the raw avatar and the photo domain
        // AppConfig holds at call time, so the result follows later config changes; the parcel
        // still writes the raw field, not this result.
        return AppUtils.replaceHost(avatar, AppConfig.getInstance().getPhotoDomain());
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

    /**
     * Set only through setHeaderCommentId; lost when the item passes through a parcel.
     */
    public String getHeaderCommentId() {
        return headerCommentId;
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

    public String getReplyUserAvatar() {
        return replyUserAvatar;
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
     * Only the value 1 counts; 0 or any other code returns false.
     */
    public boolean isVip() {
        return vip == 1;
    }

    /**
     * Same rule as isVip, applied to the replied-to user: only 1 returns true.
     */
    public boolean isReplyVip() {
        return replyVip == 1;
    }

    public boolean isFromOther() {
        return isFromOther;
    }

    /**
     * Stores the raw value; the host handling runs on each getAvatar call instead.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildCommentCnt(int childCommentCnt) {
        this.childCommentCnt = childCommentCnt;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDestroy(int destroy) {
        this.destroy = destroy;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /**
     * The flag set here survives parceling because it is written as a byte and read back.
     */
    public void setFromOther(boolean fromOther) {
        isFromOther = fromOther;
    }

    /**
     * This value does not survive a parcel round trip, since neither writeToParcel nor the Parcel
     * constructor touches it.
     */
    public void setHeaderCommentId(String headerCommentId) {
        this.headerCommentId = headerCommentId;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyUserAvatar(String replyUserAvatar) {
        this.replyUserAvatar = replyUserAvatar;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public void setReplyVip(int replyVip) {
        this.replyVip = replyVip;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setRootCommentUserId(String rootCommentUserId) {
        this.rootCommentUserId = rootCommentUserId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Writes 25 values, every field except headerCommentId, in the exact order the Parcel
     * constructor reads them; adding a field means adding it to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeInt(childCommentCnt);
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeInt(destroy);
        dest.writeString(dramaId);
        dest.writeString(entryId);
        dest.writeInt(like);
        dest.writeInt(liked);
        dest.writeString(province);
        dest.writeString(replyCommentId);
        dest.writeString(replyContent);
        dest.writeString(replyUserAvatar);
        dest.writeString(replyUserId);
        dest.writeString(replyUsername);
        dest.writeInt(replyVip);
        dest.writeString(rootCommentId);
        dest.writeString(rootCommentUserId);
        dest.writeString(thumbnail);
        dest.writeInt(unread);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeInt(vip);
        // The boolean goes out as a byte because the reading side tests for nonzero.
        dest.writeByte((byte) (isFromOther ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
