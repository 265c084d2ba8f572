/*
 * Builds the request body for posting a reply. As in PostCommentBody, the constructor takes the
 * drama id, entry id and text and copies the current user's id, name and avatar from UserManager.
 * It adds the id, user id and name of the comment being replied to, which only their setters fill,
 * and rootCommentId starts as "-1" rather than null.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

import com.elrivia.juku.libcommonfunc.managers.UserManager;

public class PostReplyBody {
    private String avatar;
    private String content;
    private String dramaId;
    private String entryId;
    private String replyCommentId;
    private String replyUserId;
    private String replyUsername;
    /**
     * Starts as "-1" instead of null, so a body sent without setRootCommentId carries that value.
     */
    private String rootCommentId = "-1";
    private String rootCommentUserId;
    private String rootCommentUsername;
    private String userId;
    private String username;

    /**
     * Author values are captured once at construction; later changes in UserManager do not update
     * this object, so the setters are the only way to change them.
     */
    public PostReplyBody(String dramaId, String entryId, String content) {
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

    /**
     * The reply target fields, this one and the user id and name below, are not set by the
     * constructor and stay null until their setters are called.
     */
    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    /**
     * Passing null here replaces the "-1" default with null.
     */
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
