/*
 * Holds one watch-history record as a mutable bean: ids for the drama, user and entry, display
 * data such as title, subtitle, thumbnail and score, progress counters and timestamps, and several
 * int-coded flags. It has only fields, a no-argument constructor, a 24-argument constructor that
 * fills every field, and a getter and setter for each field; no method derives one field from
 * another.
 */
package com.elrivia.juku.libcommonfunc.db;

public class WatchHistory {
	/**
	 * Nullable Long so an unsaved record can carry no id, unlike the primitive fields, which
	 * default to 0.
	 */
	private Long idLocal;
	//投稿id
	private String dramaId;
	//用户id
	private String userId;

	//观看分集
	private int entryNum;

	/**
	 * exclusive, finish, landscapeScreen, subscribed and the other flags are stored as int, not
	 * boolean; this class puts no range on them.
	 */
	private int exclusive;

	private int finish;

	//横屏否
	private int landscapeScreen;
	private float score;

	private String subTitle;
	private int subscribed;
	private String thumbnail;
	private String title;
	private String entryId;
	private String entryName;

	//观看的是第几集
	private int curEntryNum;
	//该投稿总集数
	private int totalEntryNum;

	//观看的时间戳
	private long watchTimestamp;

	//该投稿累计播放时长
	private long totalWatchTime;

	private int hasShowScore;

	//csj
	private long csjId;
	//是否是csj投稿
	private int isCsj;

	private int newDrama;

	private int isVip;
	/**
	 * Declared last, and its accessors sit before the constructors, but it is still the final
	 * constructor argument like any other field.
	 */
	private int watchCnt;

	public int getWatchCnt() {
		return watchCnt;
	}

	public void setWatchCnt(int watchCnt) {
		this.watchCnt = watchCnt;
	}

	/**
	 * Arguments are positional in declaration order, ending with watchCnt; many neighbours share a
	 * type (exclusive, finish and landscapeScreen are all int, watchTimestamp and totalWatchTime
	 * both long), so swapped arguments compile and silently land in the wrong field.
	 */
	public WatchHistory(Long idLocal, String dramaId, String userId, int entryNum, int exclusive, int finish, int landscapeScreen, float score, String subTitle, int subscribed, String thumbnail, String title, String entryId, String entryName, int curEntryNum, int totalEntryNum, long watchTimestamp, long totalWatchTime, int hasShowScore, long csjId, int isCsj, int newDrama, int isVip, int watchCnt) {
		this.idLocal = idLocal;
		this.dramaId = dramaId;
		this.userId = userId;
		this.entryNum = entryNum;
		this.exclusive = exclusive;
		this.finish = finish;
		this.landscapeScreen = landscapeScreen;
		this.score = score;
		this.subTitle = subTitle;
		this.subscribed = subscribed;
		this.thumbnail = thumbnail;
		this.title = title;
		this.entryId = entryId;
		this.entryName = entryName;
		this.curEntryNum = curEntryNum;
		this.totalEntryNum = totalEntryNum;
		this.watchTimestamp = watchTimestamp;
		this.totalWatchTime = totalWatchTime;
		this.hasShowScore = hasShowScore;
		this.csjId = csjId;
		this.isCsj = isCsj;
		this.newDrama = newDrama;
		this.isVip = isVip;
		this.watchCnt = watchCnt;
	}

	/**
	 * Leaves idLocal and every String null and every number 0, so counters never set on an
	 * instance built this way read as 0.
	 */
	public WatchHistory() {

	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public int getNewDrama() {
		return newDrama;
	}

	public void setNewDrama(int newDrama) {
		this.newDrama = newDrama;
	}

	/**
	 * Primitive long, so an unset id reads as 0, never null.
	 */
	public long getCsjId() {
		return csjId;
	}

	public int getHasShowScore() {
		return hasShowScore;
	}

	public void setHasShowScore(int hasShowScore) {
		this.hasShowScore = hasShowScore;
	}

	public long getTotalWatchTime() {
		return totalWatchTime;
	}

	public void setTotalWatchTime(long totalWatchTime) {
		this.totalWatchTime = totalWatchTime;
	}

	public int getCurEntryNum() {
		return curEntryNum;
	}

	public void setCurEntryNum(int curEntryNum) {
		this.curEntryNum = curEntryNum;
	}

	public int getTotalEntryNum() {
		return totalEntryNum;
	}

	public void setTotalEntryNum(int totalEntryNum) {
		this.totalEntryNum = totalEntryNum;
	}

	public long getWatchTimestamp() {
		return watchTimestamp;
	}

	public void setWatchTimestamp(long watchTimestamp) {
		this.watchTimestamp = watchTimestamp;
	}

	public String getEntryId() {
		return entryId;
	}

	public String getEntryName() {
		return entryName;
	}

	public int getIsCsj() {
		return isCsj;
	}

	public void setIsCsj(int isCsj) {
		this.isCsj = isCsj;
	}

	public void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}

	public void setCsjId(long csjId) {
		this.csjId = csjId;
	}

	public String getDramaId() {
		return dramaId;
	}

	public void setDramaId(String dramaId) {
		this.dramaId = dramaId;
	}

	public int getEntryNum() {
		return entryNum;
	}

	public void setEntryNum(int entryNum) {
		this.entryNum = entryNum;
	}

	public int getExclusive() {
		return exclusive;
	}

	public void setExclusive(int exclusive) {
		this.exclusive = exclusive;
	}

	public int getFinish() {
		return finish;
	}

	public void setFinish(int finish) {
		this.finish = finish;
	}

	public Long getIdLocal() {
		return idLocal;
	}

	public void setIdLocal(Long idLocal) {
		this.idLocal = idLocal;
	}

	public int getLandscapeScreen() {
		return landscapeScreen;
	}

	public void setLandscapeScreen(int landscapeScreen) {
		this.landscapeScreen = landscapeScreen;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
