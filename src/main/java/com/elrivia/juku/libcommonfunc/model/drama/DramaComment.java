/*
 * Pairs a drama's comment items with a comment count that is stored on its own, not taken from the
 * list size.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;

import java.util.List;

public class DramaComment {

    private List<CommentItem> items;
    private int commentCnt;

    public int getCommentCnt() {
        return commentCnt;
    }

    public List<CommentItem> getItems() {
        return items;
    }

}
