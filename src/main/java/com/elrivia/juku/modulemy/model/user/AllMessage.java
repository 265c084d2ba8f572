/*
 * Response of getAllMessage, which bundles MessageLike entries in commentLikeList and
 * MessageComment entries in dramaComments. Either list stays null if the response leaves it out.
 */
package com.elrivia.juku.modulemy.model.user;

import com.elrivia.juku.modulemy.model.message.MessageComment;
import com.elrivia.juku.modulemy.model.message.MessageLike;

import java.util.List;

public class AllMessage {
    private List<MessageLike> commentLikeList;
    private List<MessageComment> dramaComments;

    public List<MessageLike> getCommentLikeList() {
        return commentLikeList;
    }

    public List<MessageComment> getDramaComments() {
        return dramaComments;
    }
}
