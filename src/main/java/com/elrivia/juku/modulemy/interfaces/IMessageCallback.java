/*
 * Callbacks for replying to, or liking or unliking, a MessageComment at a list position.
 */
package com.elrivia.juku.modulemy.interfaces;

import com.elrivia.juku.modulemy.model.message.MessageComment;

public interface IMessageCallback {
    void reply(MessageComment mc, int position);
    void likeOrUnlike(MessageComment mc, int position);
}
