/*
 * Holds what the comment detail header shows: a drama, a reply count and the root comment, each
 * set and read through plain accessors.
 */
package com.elrivia.juku.libcommonui.beans;

import com.elrivia.juku.libcommonfunc.model.drama.CommentItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;

public class TempCommentDetail {

    /**
     * CommentDetailHeaderBinder calls methods on this and on rootCommentItem without null checks,
     * so both must be set before binding.
     */
    private DramaDetail dramaDetail;

    private int replyNum;

    private CommentItem rootCommentItem;

    public DramaDetail getDramaDetail() {
        return dramaDetail;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public CommentItem getRootCommentItem() {
        return rootCommentItem;
    }

    public void setDramaDetail(DramaDetail dramaDetail) {
        this.dramaDetail = dramaDetail;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setRootCommentItem(CommentItem rootCommentItem) {
        this.rootCommentItem = rootCommentItem;
    }
}
