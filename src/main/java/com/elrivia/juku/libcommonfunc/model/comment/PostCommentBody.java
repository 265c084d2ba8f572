/*
 * Builds the request body for posting a comment. The constructor takes the drama id, entry id and
 * text, and copies the author's id, name and avatar from the UserManager singleton at that moment.
 * Root comment fields stay null unless set, and each field has a setter, so callers can replace
 * any captured value before sending.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

import com.elrivia.juku.libcommonfunc.managers.UserManager;

public class PostCommentBody {
    private String avatar;
    private String content;
    private String dramaId;
    private String entryId;
    /**
     * Unlike PostReplyBody, this has no default, so it stays null unless setRootCommentId is
     * called.
     */
    private String rootCommentId;
    private String rootCommentUserId;
    private String rootCommentUsername;
    private String userId;
    private String username;

    /**
     * Author fields are read once here; a later login or profile change does not reach an existing
     * body, so build a new one after such a change or use the setters.
     */
    public PostCommentBody(String dramaId, String entryId, String content) {
        this.dramaId = dramaId;
        this.entryId = entryId;
        this.content = content;
        userId = UserManager.getInstance().getUserId();
        username = UserManager.getInstance().getUserName();
        avatar = UserManager.getInstance().getAvatar();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getRootCommentUserId() {
        return rootCommentUserId;
    }

    public String getRootCommentUsername() {
        return rootCommentUsername;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setRootCommentId(String rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setRootCommentUserId(String rootCommentUserId) {
        this.rootCommentUserId = rootCommentUserId;
    }

    public void setRootCommentUsername(String rootCommentUsername) {
        this.rootCommentUsername = rootCommentUsername;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
