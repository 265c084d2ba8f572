/*
 * Holds one drama's catalogue data, counters and per-screen playback state, and can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same 34
 * values in one fixed order, and CREATOR calls that constructor to rebuild an instance from the
 * stream. Eight fields are filled only through setters and never go into the parcel: isLike,
 * rankKey, entry, isBySearch, tagList, watchEntryNum, isForceOpenByActivity and
 * watchDramaHistoryDto. Several int flags are read back as booleans that are true only for the
 * value 1.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;

import java.util.List;

public class DramaInfo implements Parcelable {

    private String createTime;
    private String dramaId;
    private int entryNum;
    /**
     * Read through isExclusive(), which treats only 1 as true.
     */
    private int exclusive;
    private int finish;
    private String intro;
    private int landscapeScreen;
    private int popularity;
    private int praiseCnt;
    /**
     * Both setScore overloads store into this float, so an int score becomes a float such as 4 to
     * 4.0f.
     */
    private float score;
    private String subTitle;
    private int subscribed;
    private int subscribeCnt;
    private List<DramaTag> tags;
    private String thumbnail;
    private String title;
    private String upTime;
    private String updateSeriesTime;
    private int watchCnt;
    private int weekWatchCnt;
    private int lockState;
    private int commentCnt;
    private int curEntryNum;
    private int showType;

    private int position;

    /**
     * Not written to the parcel, so a copy rebuilt by CREATOR has false here.
     */
    private boolean isLike;
    private String rankKey;

    /**
     * Set only through setEntry and not parcelled, so a rebuilt copy has null here.
     */
    private DramaEntry entry;

    /**
     * The Parcel constructor overwrites this initial 0 with the parcelled value.
     */
    private int isPauseByUser = 0;
    private int isHistory = 0;
    private int totalEntryNum;
    private int isVip;
    /**
     * Boxed so it can be null, but writeToParcel writes null as 0, so a null id comes back as 0
     * after a round trip, never as null.
     */
    private Long csjId;
    /**
     * Read through isCsj(), which is true only when this is exactly 1.
     */
    private int isCsj;
    private int newDrama;

    private boolean isBySearch;
    // 每个剧对应的icp备案号
    private String icpNumber;
    /**
     * A plain string kept apart from the tags list; it is not parcelled.
     */
    private String tagList;

    private List<ActorInfo> actorVos;

    // 默认观看集数
    private int watchEntryNum = 1;

    private boolean isForceOpenByActivity = false;
    /**
     * Not parcelled even though WatchDramaHistory is itself Parcelable, so a rebuilt copy has null
     * here.
     */
    private WatchDramaHistory watchDramaHistoryDto;

    public boolean isForceOpenByActivity() {
        return isForceOpenByActivity;
    }

    public void setForceOpenByActivity(boolean forceOpenByActivity) {
        isForceOpenByActivity = forceOpenByActivity;
    }

    public DramaInfo() {
    }

    public int getWatchEntryNum() {
        return watchEntryNum;
    }

    public void setWatchEntryNum(int watchEntryNum) {
        this.watchEntryNum = watchEntryNum;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, with the same types. A field
     * added, removed or moved in one method must change the same way in the other, or every later
     * read picks up the wrong value.
     */
    protected DramaInfo(Parcel in) {
        createTime = in.readString();
        dramaId = in.readString();
        entryNum = in.readInt();
        exclusive = in.readInt();
        finish = in.readInt();
        intro = in.readString();
        landscapeScreen = in.readInt();
        popularity = in.readInt();
        praiseCnt = in.readInt();
        score = in.readFloat();
        subTitle = in.readString();
        subscribed = in.readInt();
        subscribeCnt = in.readInt();
        // Pairs with writeTypedList(tags) and uses DramaTag.CREATOR to rebuild each element; a
        // null list written there comes back as null.
        tags = in.createTypedArrayList(DramaTag.CREATOR);
        thumbnail = in.readString();
        title = in.readString();
        upTime = in.readString();
        updateSeriesTime = in.readString();
        watchCnt = in.readInt();
        weekWatchCnt = in.readInt();
        lockState = in.readInt();
        commentCnt = in.readInt();
        curEntryNum = in.readInt();
        showType = in.readInt();
        position = in.readInt();
        isPauseByUser = in.readInt();
        isHistory = in.readInt();
        totalEntryNum = in.readInt();
        isVip = in.readInt();
        // A 0 read here cannot be told apart from an original null, since both are written as 0.
        csjId = in.readLong();
        isCsj = in.readInt();
        newDrama = in.readInt();
        // Must stay at the same position as writeTypedList(actorVos) so the list is read from the
        // right place.
        actorVos = in.createTypedArrayList(ActorInfo.CREATOR);
        icpNumber = in.readString();
    }

    /**
     * Ignores flags and writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(createTime);
        dest.writeString(dramaId);
        dest.writeInt(entryNum);
        dest.writeInt(exclusive);
        dest.writeInt(finish);
        dest.writeString(intro);
        dest.writeInt(landscapeScreen);
        dest.writeInt(popularity);
        dest.writeInt(praiseCnt);
        dest.writeFloat(score);
        dest.writeString(subTitle);
        dest.writeInt(subscribed);
        dest.writeInt(subscribeCnt);
        dest.writeTypedList(tags);
        dest.writeString(thumbnail);
        dest.writeString(title);
        dest.writeString(upTime);
        dest.writeString(updateSeriesTime);
        dest.writeInt(watchCnt);
        dest.writeInt(weekWatchCnt);
        dest.writeInt(lockState);
        dest.writeInt(commentCnt);
        dest.writeInt(curEntryNum);
        dest.writeInt(showType);
        dest.writeInt(position);
        dest.writeInt(isPauseByUser);
        dest.writeInt(isHistory);
        dest.writeInt(totalEntryNum);
        dest.writeInt(isVip);
        // Unboxing a null Long would throw NullPointerException, so null is written as 0.
        dest.writeLong(csjId == null ? 0 : csjId);
        dest.writeInt(isCsj);
        dest.writeInt(newDrama);
        dest.writeTypedList(actorVos);
        dest.writeString(icpNumber);
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds a DramaInfo from a Parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<DramaInfo> CREATOR = new Creator<DramaInfo>() {
        @Override
        public DramaInfo createFromParcel(Parcel in) {
            return new DramaInfo(in);
        }

        @Override
        public DramaInfo[] newArray(int size) {
            return new DramaInfo[size];
        }
    };

    public List<ActorInfo> getActorVos() {
        return actorVos;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Can be null on an instance built with the no-argument constructor and no setter call, but is
     * 0, not null, on a copy rebuilt from a parcel.
     */
    public Long getCsjId() {
        return csjId;
    }

    public int getCurEntryNum() {
        return curEntryNum;
    }

    public String getDramaId() {
        return dramaId;
    }

    public DramaEntry getEntry() {
        return entry;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public int getFinish() {
        return finish;
    }

    public String getIcpNumber() {
        return icpNumber;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public int getIsPauseByUser() {
        return isPauseByUser;
    }

    public int getLandscapeScreen() {
        return landscapeScreen;
    }

    public int getLockState() {
        return lockState;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getPosition() {
        return position;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public String getRankKey() {
        return rankKey;
    }

    public float getScore() {
        return score;
    }

    public int getShowType() {
        return showType;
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

    public String getTagList() {
        return tagList;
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

    public int getTotalEntryNum() {
        return totalEntryNum;
    }

    public String getUpTime() {
        return upTime;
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

    public int getWeekWatchCnt() {
        return weekWatchCnt;
    }

    public boolean isBySearch() {
        return isBySearch;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isCsj() {
        return isCsj == 1;
    }

    public boolean isExclusive() {
        return exclusive == 1;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * True only when newDrama is exactly 1.
     */
    public boolean isNewDrama() {
        return newDrama == 1;
    }

    /**
     * True only when the int flag is exactly 1, so a value of 2 reads as false.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public void setBySearch(boolean bySearch) {
        isBySearch = bySearch;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCsjId(Long csjId) {
        this.csjId = csjId;
    }

    public void setCurEntryNum(int curEntryNum) {
        this.curEntryNum = curEntryNum;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntry(DramaEntry entry) {
        this.entry = entry;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Stores the raw int that isCsj() later compares with 1.
     */
    public void setIsCsj(int isCsj) {
        this.isCsj = isCsj;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public void setIsPauseByUser(int isPauseByUser) {
        this.isPauseByUser = isPauseByUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLandscapeScreen(int landscapeScreen) {
        this.landscapeScreen = landscapeScreen;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public void setNewDrama(int newDrama) {
        this.newDrama = newDrama;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setRankKey(String rankKey) {
        this.rankKey = rankKey;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Widens the int to float, so 8 becomes 8.0f, but ints above 16777216 can lose precision, e.g.
     * 16777217 is stored as 16777216.0f.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscribeCnt(int subscribeCnt) {
        this.subscribeCnt = subscribeCnt;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTags(List<DramaTag> tags) {
        this.tags = tags;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalEntryNum(int totalEntryNum) {
        this.totalEntryNum = totalEntryNum;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUpdateSeriesTime(String updateSeriesTime) {
        this.updateSeriesTime = updateSeriesTime;
    }

    public void setWatchCnt(int watchCnt) {
        this.watchCnt = watchCnt;
    }

    public void setWatchDramaHistoryDto(WatchDramaHistory watchDramaHistoryDto) {
        this.watchDramaHistoryDto = watchDramaHistoryDto;
    }

    public void setWeekWatchCnt(int weekWatchCnt) {
        this.weekWatchCnt = weekWatchCnt;
    }
}
