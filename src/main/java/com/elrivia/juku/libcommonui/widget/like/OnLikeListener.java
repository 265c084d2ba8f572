/*
 * Click callbacks from LikeButton, fired after its state has flipped.
 */
package com.elrivia.juku.libcommonui.widget.like;

/**
 * LikeButton 被点击切换状态后回调：变为已赞调 liked，变为未赞调 unLiked。
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
