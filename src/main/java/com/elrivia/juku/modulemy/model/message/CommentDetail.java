/*
 * Read-only view of one comment together with the drama and episode it belongs to, plus author
 * details such as avatar, IP, province and VIP state. Apart from the avatar, whose host is
 * rewritten on every read, getters return stored values unchanged. Only the two comment counters
 * have setters, so those are the sole fields a caller can change after the object is built.
 */
package com.elrivia.juku.modulemy.model.message;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class CommentDetail {
    private String avatar;
    private int childCommentCnt;
    /**
     * childCommentCnt and commentCnt are separate counters; changing one through its setter leaves
     * the other as it was.
     */
    private int commentCnt;
    private String commentId;
    private String content;
    private long createTime;
    private int dramaCommentNum;
    private int dramaEntryNum; // 视频总数
    private String dramaEntryTitle; // 当前视频标题
    /**
     * These drama flags are plain ints with no boolean helpers, so callers must compare the raw
     * values themselves.
     */
    private int dramaFree;
    private String dramaId;
    private int dramaIsVip;
    private int dramaLandscapeScreen;
    private int dramaShareUnlock;
    private int dramaStats;
    private String dramaSubTitle; // 当前视频编码
    private int dramaSubscribed;
    private String dramaThumbnail;
    private String dramaTitle; // 剧名
    private int dramaWatchCnt;
    private String entryId;
    private String ipAddress; // 评论人ip
    private int like;
    private String province; // 评论人省份
    private String userId;
    private String username;
    private int vip;

    /**
     * Calls AppUtils.replaceHost with the stored URL and the photo domain currently held by
     * AppConfig on every read, so the result follows the live config; the raw avatar is never
     * overwritten.
     */
    public String getAvatar() {
        return AppUtils.replaceHost(avatar, AppConfig.getInstance().getPhotoDomain());
    }

    public int getChildCommentCnt() {
        return childCommentCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDramaEntryNum() {
        return dramaEntryNum;
    }

    public String getDramaEntryTitle() {
        return dramaEntryTitle;
    }

    public int getDramaFree() {
        return dramaFree;
    }

    public String getDramaId() {
        return dramaId;
    }

    public int getDramaIsVip() {
        return dramaIsVip;
    }

    public int getDramaLandscapeScreen() {
        return dramaLandscapeScreen;
    }

    public int getDramaShareUnlock() {
        return dramaShareUnlock;
    }

    public int getDramaStats() {
        return dramaStats;
    }

    public String getDramaSubTitle() {
        return dramaSubTitle;
    }

    public int getDramaSubscribed() {
        return dramaSubscribed;
    }

    public String getDramaThumbnail() {
        return dramaThumbnail;
    }

    public String getDramaTitle() {
        return dramaTitle;
    }

    public int getDramaWatchCnt() {
        return dramaWatchCnt;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getLike() {
        return like;
    }

    public String getProvince() {
        return province;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Only exactly 1 counts as VIP; 0, 2 or -1 all give false, while getVip still returns the raw
     * number.
     */
    public boolean isVip() {
        return vip == 1;
    }

    /**
     * Stores the value as given, with no range check, so zero or negative counts are kept.
     */
    public void setChildCommentCnt(int childCommentCnt) {
        this.childCommentCnt = childCommentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }
}
