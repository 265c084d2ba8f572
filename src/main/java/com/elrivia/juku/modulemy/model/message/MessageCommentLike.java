/*
 * Read-only summary of the likes on one comment: the comment's text, ids and thumbnail, a like
 * count, and a list of individual MessageUserLike entries.
 */
package com.elrivia.juku.modulemy.model.message;

import java.util.List;

public class MessageCommentLike {

    private String commentId;
    private String content;
    private long createTime;
    private String dramaId;
    private String entryId;
    private String thumbnail;
    private String userId;
    /**
     * The count is a separate field from the list, so it can differ from the list's size.
     */
    private int userLikeNum;
    private List<MessageUserLike> userLikeVos;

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

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLikeNum() {
        return userLikeNum;
    }

    /**
     * Returns the field itself, so the caller gets the same list object, or null if it was never
     * set.
     */
    public List<MessageUserLike> getUserLikeVos() {
        return userLikeVos;
    }
}
