/*
 * Carries the result of adding a comment: the new comment's id, text, time and province, plus the
 * id and name of the comment it replies to and of its thread root. No code here assigns any field,
 * so each stays null or 0 unless filled from outside the class.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

public class AddComment {
    private long addTime;
    private String commentId;
    private String content;
    private String province;
    private String replyCommentId;
    private String replyUserId;
    private String replyUsername;
    private String rootCommentId;
    private String rootCommentUserId;
    private String rootCommentUsername;

    public long getAddTime() {
        return addTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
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

    public String getRootCommentUsername() {
        return rootCommentUsername;
    }
}
