/*
 * Carries a drama's metadata (counts, int flags, score, tags, watch history, size and an optional
 * long id) plus a few playback-state fields, and moves it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must list fields in the same order and
 * types; four UI-state fields are left out of that pair and come back at their defaults. Several
 * flags are ints where the isX helpers treat exactly 1 as true, and isVip also depends on the
 * global AppConfig.isShowVip switch.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;

import java.util.List;

public class DramaDetail implements Parcelable {
    private String createTime;
    private int curEntryNum;
    private String dramaId;
    private int entryNum;
    /**
     * free, finish, shareUnlock, lockState, praised, scored, subscribed and landscapeScreen are
     * raw int flags with plain getters; only exclusive, newDrama, isVip and isCsj have boolean
     * helpers, and those treat exactly 1 as true.
     */
    private int finish;
    private int free;
    private int height;
    private String intro;
    private int shareUnlock;
    private int lockState;
    private int praiseCnt;
    private int praised;
    private float score;
    private int scored;
    private String subTitle;
    private int subscribeCnt;
    private int subscribed;
    private String thumbnail;
    private String title;
    private String updateSeriesTime;
    private int watchCnt;
    private int width;
    private String maker;
    private String background;
    private int commentNum;
    private int exclusive;
    private int isVip;
    private int isCsj;
    private int newDrama;
    /**
     * Boxed so it can be null; the Parcel format writes a presence byte before it, and getCsjId
     * maps null to 0.
     */
    private Long csjId;
    private String icpNumber;
    private List<DramaTag> tags;
    private WatchDramaHistory watchDramaHistoryDto;
    private int landscapeScreen;
    /**
     * isFromSmallWindow, speed, isPaused and isFromFragment are never written to the Parcel, so a
     * rebuilt copy has them back at false, 1.0f, false and false; of this group only isToNextDrama
     * travels, as a byte.
     */
    private boolean isFromSmallWindow = false;

    private float speed = 1.0f;
    private boolean isToNextDrama = false;
    private boolean isPaused = false;
    private boolean isFromFragment = false;

    /**
     * The only constructor; it reads values in exactly the order and types writeToParcel writes
     * them, so adding, removing or reordering a field must be done in both places, or every later
     * read shifts and gets the wrong data.
     */
    protected DramaDetail(Parcel in) {
        createTime = in.readString();
        curEntryNum = in.readInt();
        dramaId = in.readString();
        entryNum = in.readInt();
        finish = in.readInt();
        free = in.readInt();
        intro = in.readString();
        shareUnlock = in.readInt();
        lockState = in.readInt();
        praiseCnt = in.readInt();
        praised = in.readInt();
        score = in.readFloat();
        scored = in.readInt();
        subTitle = in.readString();
        subscribeCnt = in.readInt();
        subscribed = in.readInt();
        // Rebuilt with DramaTag.CREATOR, matching writeTypedList on the write side.
        tags = in.createTypedArrayList(DramaTag.CREATOR);
        thumbnail = in.readString();
        title = in.readString();
        updateSeriesTime = in.readString();
        watchCnt = in.readInt();
        maker = in.readString();
        // Passes WatchDramaHistory's class loader so the nested Parcelable's class can be found
        // while reading.
        watchDramaHistoryDto = in.readParcelable(WatchDramaHistory.class.getClassLoader());
        landscapeScreen = in.readInt();
        commentNum = in.readInt();
        exclusive = in.readInt();
        isVip = in.readInt();
        isCsj = in.readInt();
        // A presence byte of 0 marks a null csjId; any other value means a long follows.
        if (in.readByte() == 0) {
            csjId = null;
        } else {
            csjId = in.readLong();
        }
        newDrama = in.readInt();
        background = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Booleans travel as one byte, and any nonzero value is read back as true.
        isToNextDrama = in.readByte() != 0;
        icpNumber = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<DramaDetail> CREATOR = new Creator<DramaDetail>() {
        @Override
        public DramaDetail createFromParcel(Parcel in) {
            return new DramaDetail(in);
        }

        @Override
        public DramaDetail[] newArray(int size) {
            return new DramaDetail[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurEntryNum() {
        return curEntryNum;
    }

    public String getDramaId() {
        return dramaId;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public int getFinish() {
        return finish;
    }

    public int getFree() {
        return free;
    }

    public int getHeight() {
        return height;
    }

    public String getIcpNumber() {
        return icpNumber;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsCsj() {
        return isCsj;
    }

    public int getLandscapeScreen() {
        return landscapeScreen;
    }

    public int getLockState() {
        return lockState;
    }

    public String getMaker() {
        return maker;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getPraised() {
        return praised;
    }

    public float getScore() {
        return score;
    }

    public int getScored() {
        return scored;
    }

    public int getShareUnlock() {
        return shareUnlock;
    }

    public float getSpeed() {
        return speed;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubscribeCnt() {
        return subscribeCnt;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public List<DramaTag> getTags() {
        return tags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateSeriesTime() {
        return updateSeriesTime;
    }

    public int getWatchCnt() {
        return watchCnt;
    }

    public WatchDramaHistory getWatchDramaHistoryDto() {
        return watchDramaHistoryDto;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false, and isNewDrama below follows
     * the same rule.
     */
    public boolean isExclusive() {
        return exclusive == 1;
    }

    public boolean isFromFragment() {
        return isFromFragment;
    }

    public boolean isFromSmallWindow() {
        return isFromSmallWindow;
    }

    public boolean isNewDrama() {
        return newDrama == 1;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isToNextDrama() {
        return isToNextDrama;
    }

    public void setCurEntryNum(int curEntryNum) {
        this.curEntryNum = curEntryNum;
    }

    public void setFromFragment(boolean fromFragment) {
        isFromFragment = fromFragment;
    }

    public void setFromSmallWindow(boolean fromSmallWindow) {
        isFromSmallWindow = fromSmallWindow;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcpNumber(String icpNumber) {
        this.icpNumber = icpNumber;
    }

    public void setLandscapeScreen(int landscapeScreen) {
        this.landscapeScreen = landscapeScreen;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScored(int scored) {
        this.scored = scored;
    }

    public void setShareUnlock(int shareUnlock) {
        this.shareUnlock = shareUnlock;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSubscribeCnt(int subscribeCnt) {
        this.subscribeCnt = subscribeCnt;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setToNextDrama(boolean toNextDrama) {
        isToNextDrama = toNextDrama;
    }

    public void setWatchDramaHistoryDto(WatchDramaHistory watchDramaHistoryDto) {
        this.watchDramaHistoryDto = watchDramaHistoryDto;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the Parcel constructor field by field; the flags argument is passed
     * on only to the nested history Parcelable.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(createTime);
        parcel.writeInt(curEntryNum);
        parcel.writeString(dramaId);
        parcel.writeInt(entryNum);
        parcel.writeInt(finish);
        parcel.writeInt(free);
        parcel.writeString(intro);
        parcel.writeInt(shareUnlock);
        parcel.writeInt(lockState);
        parcel.writeInt(praiseCnt);
        parcel.writeInt(praised);
        parcel.writeFloat(score);
        parcel.writeInt(scored);
        parcel.writeString(subTitle);
        parcel.writeInt(subscribeCnt);
        parcel.writeInt(subscribed);
        parcel.writeTypedList(tags);
        parcel.writeString(thumbnail);
        parcel.writeString(title);
        parcel.writeString(updateSeriesTime);
        parcel.writeInt(watchCnt);
        parcel.writeString(maker);
        parcel.writeParcelable(watchDramaHistoryDto, i);
        parcel.writeInt(landscapeScreen);
        parcel.writeInt(commentNum);
        parcel.writeInt(exclusive);
        parcel.writeInt(isVip);
        parcel.writeInt(isCsj);
        // Writes 0 for null, or 1 followed by the long, matching the presence check on read.
        if (csjId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(csjId);
        }
        parcel.writeInt(newDrama);
        parcel.writeString(background);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeByte((byte) (isToNextDrama ? 1 : 0));
        parcel.writeString(icpNumber);
    }

    /**
     * Both the global AppConfig.isShowVip switch and the drama's own flag must hold; with the
     * switch off, every drama reads as non-VIP whatever its isVip value is.
     */
    public boolean isVip() {
        return AppConfig.isShowVip && isVip == 1;
    }

    /**
     * Maps an absent id to 0 so callers never unbox null; for example, a drama parceled with no
     * csjId returns 0L.
     */
    public Long getCsjId() {
        return csjId == null ? 0L : csjId;
    }

    /**
     * Takes a primitive, so once set, the id cannot be cleared back to null through this class.
     */
    public void setCsjId(long csjId) {
        this.csjId = csjId;
    }

    /**
     * Requires the flag to be 1 and a positive id: isCsj 1 with csjId null gives getCsjId 0 and so
     * false, while isCsj 1 with csjId 42 gives true.
     */
    public boolean isCsj() {
        return isCsj == 1 && getCsjId() > 0;
    }
}
