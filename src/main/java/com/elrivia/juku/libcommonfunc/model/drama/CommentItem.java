/*
 * Holds one comment on a drama: author, reply target, like state and thread links, as a mutable
 * bean that can travel in intents as a Parcelable. The protected Parcel constructor and
 * writeToParcel read and write the fields in one fixed order, and CREATOR uses that constructor to
 * rebuild instances. Most getters return stored values unchanged. getAvatar instead passes the
 * stored avatar through AppUtils.replaceHost with AppConfig's photo domain on every call.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class CommentItem implements Parcelable {

    private String avatar;
    private String commentId;
    private String content;
    private long createTime;
    private String dramaId;
    private String entryId;
    /**
     * Like count. CommentDetailActivity adds or subtracts one each time the current user's like
     * toggles.
     */
    private int like;
    /**
     * Current user's like flag, treated as 0 for not liked and 1 for liked by the toggle in
     * CommentDetailActivity.
     */
    private int liked;
    private String province;
    /**
     * The three reply fields name the comment and user this one answers. CommentDetailActivity
     * fills them from the server's AddComment response when a reply is posted.
     */
    private String replyCommentId;
    private String replyUserId;
    private String replyUsername;

    private String userId;
    private String username;
    private int childCommentCnt;
    private String dramaThumbnail;
    private String likeUserId;
    /**
     * ID of the thread's root comment. For new replies it is taken from the server response, which
     * is built from the root comment sent in the request.
     */
    private String rootCommentId;
    private int destroy;

    /**
     * Local flag, false by default; it crosses parcels as a single byte.
     */
    private boolean isFromOther = false;

    public CommentItem() {

    }
    /**
     * Reads must match writeToParcel field for field and type for type. A field added to one side
     * but not at the same position in the other shifts every later read onto the wrong bytes.
     */
    protected CommentItem(Parcel in) {
        avatar = in.readString();
        commentId = in.readString();
        content = in.readString();
        createTime = in.readLong();
        dramaId = in.readString();
        entryId = in.readString();
        like = in.readInt();
        liked = in.readInt();
        province = in.readString();
        replyCommentId = in.readString();
        replyUserId = in.readString();
        replyUsername = in.readString();
        userId = in.readString();
        username = in.readString();
        childCommentCnt = in.readInt();
        dramaThumbnail = in.readString();
        likeUserId = in.readString();
        rootCommentId = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        isFromOther = in.readByte() != 0;
    }

    /**
     * The framework calls createFromParcel when unparcelling, for example for getParcelableExtra
     * in CommentDetailActivity.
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
        // The stored value stays the raw URL set by setAvatar. The domain is applied on read, so
        // each call reflects AppConfig's current photo domain.
        return AppUtils.replaceHost(avatar, AppConfig.getInstance().getPhotoDomain());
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

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }


    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getChildCommentCnt() {
        return childCommentCnt;
    }

    public String getDramaThumbnail() {
        return dramaThumbnail;
    }

    public String getLikeUserId() {
        return likeUserId;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setLike(int like) {
        this.like = like;
    }


    public void setProvince(String province) {
        this.province = province;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setChildCommentCnt(int childCommentCnt) {
        this.childCommentCnt = childCommentCnt;
    }

    public void setDramaThumbnail(String dramaThumbnail) {
        this.dramaThumbnail = dramaThumbnail;
    }

    public void setLikeUserId(String likeUserId) {
        this.likeUserId = likeUserId;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public int getDestroy() {
        return destroy;
    }

    public boolean isFromOther() {
        return isFromOther;
    }

    public void setFromOther(boolean formOther) {
        isFromOther = formOther;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back;
     * isFromOther is written last as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeString(dramaId);
        dest.writeString(entryId);
        dest.writeInt(like);
        dest.writeInt(liked);
        dest.writeString(province);
        dest.writeString(replyCommentId);
        dest.writeString(replyUserId);
        dest.writeString(replyUsername);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeInt(childCommentCnt);
        dest.writeString(dramaThumbnail);
        dest.writeString(likeUserId);
        dest.writeString(rootCommentId);
        dest.writeByte((byte) (isFromOther ? 1 : 0));
    }
}
