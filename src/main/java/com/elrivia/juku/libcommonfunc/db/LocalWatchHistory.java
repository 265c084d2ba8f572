/*
 * Holds one locally stored watch-history record as a plain mutable object, one field per column,
 * that LocalWatchHistoryDao maps to the LOCAL_WATCH_HISTORY table. The DAO reads a row by passing
 * 25 cursor values by position into the full constructor, writes a row by calling the getters, and
 * can refill an existing instance through the setters. dramaId is the table's primary key, so the
 * table holds at most one record per drama. No method checks or derives a value; each getter
 * returns its field exactly as last set.
 */
package com.elrivia.juku.libcommonfunc.db;

public class LocalWatchHistory {
    /**
     * Primary key column DRAMA_ID, declared TEXT NOT NULL, so a record saved while this is still
     * null fails that constraint.
     */
    private String dramaId;

    /**
     * Stored as nullable TEXT, unlike the int fields below, which map to NOT NULL INTEGER columns
     * and are written as 0 when never set.
     */
    private String entryId;
    private int adLock;
    private int adUnlock;
    private int scoreUnlock;
    private int score;
    private int free;


    private int entryNum;

    /**
     * Parameter order must stay in column order 0 to 24 because LocalWatchHistoryDao.readEntity
     * passes cursor columns to it by position. Swapping two parameters of the same type, such as
     * adLock and adUnlock, would still compile but would silently exchange their values on every
     * read.
     */
    public LocalWatchHistory(String dramaId, String entryId, int adLock,
            int adUnlock, int scoreUnlock, int score, int free, int entryNum,
            long watchTimestamp, long entryDurationTime, long totalWatchTime,
            int hasShowScore, String hasRecordCnt, String intro,
            String playAddress, int praiseCnt, int landscapeScreen,
            String thumbnail, String title, int watchCnt, int praised,
            int commentCnt, int vip, long csjId, int isCsj) {
        this.dramaId = dramaId;
        this.entryId = entryId;
        this.adLock = adLock;
        this.adUnlock = adUnlock;
        this.scoreUnlock = scoreUnlock;
        this.score = score;
        this.free = free;
        this.entryNum = entryNum;
        this.watchTimestamp = watchTimestamp;
        this.entryDurationTime = entryDurationTime;
        this.totalWatchTime = totalWatchTime;
        this.hasShowScore = hasShowScore;
        this.hasRecordCnt = hasRecordCnt;
        this.intro = intro;
        this.playAddress = playAddress;
        this.praiseCnt = praiseCnt;
        this.landscapeScreen = landscapeScreen;
        this.thumbnail = thumbnail;
        this.title = title;
        this.watchCnt = watchCnt;
        this.praised = praised;
        this.commentCnt = commentCnt;
        this.vip = vip;
        this.csjId = csjId;
        this.isCsj = isCsj;
    }

    /**
     * Leaves every String null and every number 0, so the setters must fill it before it is worth
     * saving.
     */
    public LocalWatchHistory() {
    }

    /**
     * These three long fields go to INTEGER columns read back with getLong, so they keep their
     * full 64-bit range; the int fields are read with getInt.
     */
    private long watchTimestamp;
    private long entryDurationTime;
    private long totalWatchTime;
    private int hasShowScore;//是否已经上报观看剧评
    /**
     * Kept as a String and stored as nullable TEXT, while the neighbouring hasShowScore flag is an
     * int in a NOT NULL column.
     */
    private String hasRecordCnt;//是否已经上报观看数
    private String intro;//剧集简介
    private String playAddress;
    private int praiseCnt;
    private int landscapeScreen;
    private String thumbnail;
    private String title;
    private int watchCnt;
    private int praised;
    private int commentCnt;
    private int vip;

    /**
     * csjId is a long and isCsj an int; both map to NOT NULL INTEGER columns, ordinals 23 and 24.
     */
    private long csjId;
    private int isCsj;
    
    public int getAdLock(){
        return this.adLock;
    }
    
    public int getAdUnlock(){
        return this.adUnlock;
    }
    
    public int getCommentCnt(){
        return this.commentCnt;
    }
    
    public long getCsjId(){
        return this.csjId;
    }
    
    /**
     * Returns the primary key; the DAO's getKey, hasKey and updateKeyAfterInsert all read the key
     * through this getter.
     */
    public String getDramaId(){
        return this.dramaId;
    }
    
    public long getEntryDurationTime(){
        return this.entryDurationTime;
    }
    
    public String getEntryId(){
        return this.entryId;
    }
    
    public int getEntryNum(){
        return this.entryNum;
    }
    
    public int getFree(){
        return this.free;
    }
    
    public String getHasRecordCnt(){
        return this.hasRecordCnt;
    }
    
    public int getHasShowScore(){
        return this.hasShowScore;
    }
    
    public String getIntro(){
        return this.intro;
    }
    
    public int getIsCsj(){
        return this.isCsj;
    }
    
    public int getLandscapeScreen(){
        return this.landscapeScreen;
    }

    public String getPlayAddress(){
        return this.playAddress;
    }
    
    public int getPraiseCnt(){
        return this.praiseCnt;
    }
    
    public int getPraised(){
        return this.praised;
    }
    
    public int getScore(){
        return this.score;
    }
    
    public int getScoreUnlock(){
        return this.scoreUnlock;
    }
    
    public String getThumbnail(){
        return this.thumbnail;
    }
    
    public String getTitle(){
        return this.title;
    }
    
    public long getTotalWatchTime(){
        return this.totalWatchTime;
    }
    
    public int getVip(){
        return this.vip;
    }
    
    public int getWatchCnt(){
        return this.watchCnt;
    }
    
    public long getWatchTimestamp(){
        return this.watchTimestamp;
    }
    
    public void setAdLock(int adLock){
        this.adLock = adLock;
    }
    
    public void setAdUnlock(int adUnlock){
        this.adUnlock = adUnlock;
    }
    
    public void setCommentCnt(int commentCnt){
        this.commentCnt = commentCnt;
    }
    
    public void setCsjId(long csjId){
        this.csjId = csjId;
    }
    
    /**
     * On a record that is already saved, changing this changes which row the DAO addresses by key,
     * because the key is this value.
     */
    public void setDramaId(String dramaId){
        this.dramaId = dramaId;
    }
    
    public void setEntryDurationTime(long entryDurationTime){
        this.entryDurationTime = entryDurationTime;
    }
    
    public void setEntryId(String entryId){
        this.entryId = entryId;
    }
    
    public void setEntryNum(int entryNum){
        this.entryNum = entryNum;
    }
    
    public void setFree(int free){
        this.free = free;
    }
    
    public void setHasRecordCnt(String hasRecordCnt){
        this.hasRecordCnt = hasRecordCnt;
    }
    
    public void setHasShowScore(int hasShowScore){
        this.hasShowScore = hasShowScore;
    }
    
    public void setIntro(String intro){
        this.intro = intro;
    }
    
    public void setIsCsj(int isCsj){
        this.isCsj = isCsj;
    }
    
    public void setLandscapeScreen(int landscapeScreen){
        this.landscapeScreen = landscapeScreen;
    }
    
    public void setPlayAddress(String playAddress){
        this.playAddress = playAddress;
    }
    
    public void setPraiseCnt(int praiseCnt){
        this.praiseCnt = praiseCnt;
    }
    
    public void setPraised(int praised){
        this.praised = praised;
    }
    
    public void setScore(int score){
        this.score = score;
    }
    
    public void setScoreUnlock(int scoreUnlock){
        this.scoreUnlock = scoreUnlock;
    }
    
    public void setThumbnail(String thumbnail){
        this.thumbnail = thumbnail;
    }
    
    public void setTitle(String title){
        this.title = title;
    }
    
    public void setTotalWatchTime(long totalWatchTime){
        this.totalWatchTime = totalWatchTime;
    }
    
    public void setVip(int vip){
        this.vip = vip;
    }
    
    public void setWatchCnt(int watchCnt){
        this.watchCnt = watchCnt;
    }
    
    /**
     * No range check; any long, including 0 or a negative value, is stored exactly as given.
     */
    public void setWatchTimestamp(long watchTimestamp){
        this.watchTimestamp = watchTimestamp;
    }

}
