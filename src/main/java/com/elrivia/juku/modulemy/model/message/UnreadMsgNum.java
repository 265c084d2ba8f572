package com.elrivia.juku.modulemy.model.message;

/**
 * Two read-only unread counters, one for likes and one for messages, both zero until assigned.
 */
public class UnreadMsgNum {
    private int likeNum;
    private int messageNum;

    public int getLikeNum() {
        return likeNum;
    }

    public int getMessageNum() {
        return messageNum;
    }
}
