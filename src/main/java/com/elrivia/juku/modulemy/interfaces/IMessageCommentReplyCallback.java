/*
 * Callbacks for replying to, liking or unliking a MessageCommentReply at a list position, plus
 * marking one read, which takes no position.
 */
package com.elrivia.juku.modulemy.interfaces;

import com.elrivia.juku.modulemy.model.message.MessageCommentReply;

public interface IMessageCommentReplyCallback {
    void reply(MessageCommentReply mc, int position);
    void likeOrUnlike(MessageCommentReply mc, int position);
    void setRead(MessageCommentReply mc);
}
