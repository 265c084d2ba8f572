/*
 * Comment entry in a message list, carrying the comment, its reply target and root comment, the
 * drama and episode ids, and like data. Most fields are read-only, but destroy, like, liked and a
 * local isFromOther flag can be changed in place. The avatar getter rewrites its host on every
 * call through AppUtils and AppConfig.
 */
package com.elrivia.juku.modulemy.model.message;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class MessageComment {
    private String avatar;
    private int childCommentCnt;
    private String commentId;
    private String content;
    private long createTime;
    private int destroy;
    private String dramaId;
    private String entryId;
    /**
     * like and liked are independent ints; setLike and setLiked each write only their own field,
     * so a caller toggling a like must update both itself.
     */
    private int like;
    private int liked;
    private String province;
    private String replyCommentId;
    private String replyUserId;
    private String replyUsername;
    private String rootCommentId;
    private String rootCommentUserId;
    private String thumbnail;
    private String userId;
    private String username;
    /**
     * Local-only flag, false by default, changed only through setFromOther.
     */
    private boolean isFromOther = false;

    /**
     * Rewrites the stored avatar host with AppConfig's current photo domain on every call, leaving
     * the field itself unchanged.
     */
    public String getAvatar() {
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

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getRootCommentUserId() {
        return rootCommentUserId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * True only when destroy is exactly 1; any other value, including the default 0, reads as not
     * destroyed.
     */
    public boolean isDestroy() {
        return destroy == 1;
    }

    public boolean isFromOther() {
        return isFromOther;
    }

    public void setDestroy(int destroy) {
        this.destroy = destroy;
    }

    public void setFromOther(boolean fromOther) {
        isFromOther = fromOther;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }
}
