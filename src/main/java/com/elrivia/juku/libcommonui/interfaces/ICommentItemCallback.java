/*
 * Callbacks a comment list raises for taps, like toggles and replies, each with the item and its
 * position.
 */
package com.elrivia.juku.libcommonui.interfaces;

import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;

public interface ICommentItemCallback {
    //点击事件
    void onItemClick(CommentItem item, int position);
    //点赞/取消点赞
    void likeOrUnlike(CommentItem item, int position);
    //回复
    void reply(CommentItem item, int position);
}
