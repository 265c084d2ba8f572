/*
 * Filled through setters only, with no getters, no constructor arguments and no checks, so any
 * field left unset stays null. All eight fields are Strings, and each setter replaces just its own
 * field, so setting one twice keeps the last value.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

/**
 * Request body for liking or unliking a comment, with the liker's name and avatar and the drama it belongs to.
 */
public class CommentLikeBody {
    private String avatar;
    private String commentId;
    private String commentUserId;
    private String dramaId;
    private String dramaThumbnail;
    private String entryId;
    private String userId;
    private String username;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setDramaThumbnail(String dramaThumbnail) {
        this.dramaThumbnail = dramaThumbnail;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
