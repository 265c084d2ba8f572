/*
 * Describes one episode of a drama, with its play address, unlock flags, counts and player ids,
 * and passes it between Android components as a Parcelable. getPlayAddress swaps in the host from
 * AppConfig and then passes the result, with a time from DataManager, through
 * AppUtils.getSecurityUrl, while setPlayAddress and the Parcel keep the stored value. isNeedAd
 * reads DataManager and may set adUnlock as a side effect. stats, isPerformLike, startPos and
 * hasPostWatchCnt are not parceled and come back at their defaults.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;

public class DramaEntry implements Parcelable {
    /**
     * adLock, adUnlock and scoreUnlock are int flags combined by isNeedAd; adLock 1 means an ad is
     * needed unless one of the unlock flags is nonzero.
     */
    private int adLock;
    private int adUnlock;
    private int scoreUnlock;
    private String createTime;
    private String dramaId;
    private String entryId;
    private int entryNum;
    private int free;
    private String intro;
    private String playAddress;
    private int praiseCnt;
    private int score;
    private String thumbnail;
    private String title;
    private int watchCnt;
    private int praised;
    private int commentCnt;
    private int isVip;
    /**
     * Compared only against 2 by isNeedInvite; it has no setter and is not parceled, so a copy
     * rebuilt from a Parcel reads 0 and isNeedInvite gives false.
     */
    private int stats;

    private String tcplayerAppId;
    private String tcplayerFileId;
    private String tcplayerSign;

    private boolean isPerformLike = false;
    private long startPos;
    protected boolean hasPostWatchCnt = false;

    /**
     * Empty constructor for building entries through setters; int flags start at 0 and strings at
     * null.
     */
    public DramaEntry() {
    }

    /**
     * Reads in the same order writeToParcel writes, so a change on one side must be matched on the
     * other.
     */
    protected DramaEntry(Parcel in) {
        adLock = in.readInt();
        adUnlock = in.readInt();
        scoreUnlock = in.readInt();
        createTime = in.readString();
        dramaId = in.readString();
        entryId = in.readString();
        entryNum = in.readInt();
        free = in.readInt();
        intro = in.readString();
        playAddress = in.readString();
        praiseCnt = in.readInt();
        score = in.readInt();
        thumbnail = in.readString();
        title = in.readString();
        watchCnt = in.readInt();
        praised = in.readInt();
        commentCnt = in.readInt();
        isVip = in.readInt();
        tcplayerAppId = in.readString();
        tcplayerFileId = in.readString();
        tcplayerSign = in.readString();
    }

    public static final Creator<DramaEntry> CREATOR = new Creator<DramaEntry>() {
        @Override
        public DramaEntry createFromParcel(Parcel in) {
            return new DramaEntry(in);
        }

        @Override
        public DramaEntry[] newArray(int size) {
            return new DramaEntry[size];
        }
    };

    /**
     * Starts from getOriginalPlayAddress, then hands it, with DataManager's stored address time
     * and false as the last argument, to AppUtils.getSecurityUrl; the result therefore depends on
     * AppConfig and DataManager state at the moment of the call.
     */
    public String getPlayAddress() {
        return AppUtils.getSecurityUrl(getOriginalPlayAddress(), DataManager.getInstance().getGetAddressTime(), false);
    }

    /**
     * Replaces the host of the stored address with AppConfig's m3u8 domain through
     * AppUtils.replaceHost; the field itself is left unchanged.
     */
    public String getOriginalPlayAddress() {
        return AppUtils.replaceHost(playAddress, AppConfig.getInstance().getM3u8Domain());
    }

    /**
     * Falls back to the episode number when the title is null or empty; for example, title "" with
     * entryNum 7 gives "7".
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? String.valueOf(entryNum) : title;
    }

    /**
     * Needs both the global AppConfig.isShowVip switch and isVip == 1; getIsVip returns the raw
     * flag without the switch.
     */
    public boolean isVip() {
        return AppConfig.isShowVip && isVip == 1;
    }

    /**
     * Not a pure query: if DataManager.hasWatchAdEntryRange returns true for this drama id and
     * entry number, it sets adUnlock to 1 on this object, and the value stays 1 on later calls.
     * For example, adLock 1, adUnlock 0 and scoreUnlock 0 give true until that check succeeds,
     * then false.
     */
    public boolean isNeedAd() {
        if (DataManager.getInstance().hasWatchAdEntryRange(dramaId, entryNum))
            adUnlock = 1;

        return adLock == 1 && adUnlock == 0 && scoreUnlock == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor; the flags argument goes unused because only ints
     * and strings are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(adLock);
        parcel.writeInt(adUnlock);
        parcel.writeInt(scoreUnlock);
        parcel.writeString(createTime);
        parcel.writeString(dramaId);
        parcel.writeString(entryId);
        parcel.writeInt(entryNum);
        parcel.writeInt(free);
        parcel.writeString(intro);
        parcel.writeString(playAddress);
        parcel.writeInt(praiseCnt);
        parcel.writeInt(score);
        parcel.writeString(thumbnail);
        parcel.writeString(title);
        parcel.writeInt(watchCnt);
        parcel.writeInt(praised);
        parcel.writeInt(commentCnt);
        parcel.writeInt(isVip);
        parcel.writeString(tcplayerAppId);
        parcel.writeString(tcplayerFileId);
        parcel.writeString(tcplayerSign);
    }

    public int getAdLock() {
        return adLock;
    }

    public int getAdUnlock() {
        return adUnlock;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public int getFree() {
        return free;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getPlayAppId() {
        return tcplayerAppId;
    }

    public String getPlayFileId() {
        return tcplayerFileId;
    }

    public String getPlaySign() {
        return tcplayerSign;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getPraised() {
        return praised;
    }

    public int getScore() {
        return score;
    }

    public int getScoreUnlock() {
        return scoreUnlock;
    }

    public long getStartPos() {
        return startPos;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWatchCnt() {
        return watchCnt;
    }

    /**
     * True only when free is exactly 1.
     */
    public boolean isFree() {
        return free == 1;
    }

    public boolean isHasPostWatchCnt() {
        return hasPostWatchCnt;
    }

    /**
     * True only when stats is exactly 2.
     */
    public boolean isNeedInvite() {
        return stats == 2;
    }

    public boolean isPerformLike() {
        return isPerformLike;
    }

    public void setAdLock(int adLock) {
        this.adLock = adLock;
    }

    public void setAdUnlock(int adUnlock) {
        this.adUnlock = adUnlock;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setHasPostWatchCnt(boolean hasPostWatchCnt) {
        this.hasPostWatchCnt = hasPostWatchCnt;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setPerformLike(boolean performLike) {
        isPerformLike = performLike;
    }

    public void setPlayAddress(String playAddress) {
        this.playAddress = playAddress;
    }

    public void setPlayAppId(String tcplayerAppId) {
        this.tcplayerAppId = tcplayerAppId;
    }

    public void setPlayFileId(String tcplayerFileId) {
        this.tcplayerFileId = tcplayerFileId;
    }

    public void setPlaySign(String tcplayerSign) {
        this.tcplayerSign = tcplayerSign;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreUnlock(int scoreUnlock) {
        this.scoreUnlock = scoreUnlock;
    }

    public void setStartPos(long startPos) {
        this.startPos = startPos;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchCnt(int watchCnt) {
        this.watchCnt = watchCnt;
    }
}
