/*
 * Holds one search-history entry, a search string with a timestamp and a type, which
 * SearchHistoryDao stores keyed by that string.
 */
package com.elrivia.juku.libcommonfunc.db;

public class SearchHistory {
    private String searchStr;
    private long timeStamp;
    private int type;

    public SearchHistory(String searchStr, long timeStamp, int type) {
        this.searchStr = searchStr;
        this.timeStamp = timeStamp;
        this.type = type;
    }

    /**
     * Starts type at JukuDbHelper.SEARCH_TYPE_DEFAULT, whereas rows read back through the
     * three-argument constructor take their stored TYPE instead.
     */
    public SearchHistory() {
        this.type = JukuDbHelper.SEARCH_TYPE_DEFAULT;
    }
    
    public String getSearchStr(){
        return this.searchStr;
    }
    
    /**
     * getTime and setTime read and write the same timeStamp field as getTimeStamp and
     * setTimeStamp.
     */
    public long getTime(){
        return this.timeStamp;
    }
    
    public long getTimeStamp(){
        return this.timeStamp;
    }
    
    public int getType(){
        return this.type;
    }
    
    public void setSearchStr(String searchStr){
        this.searchStr = searchStr;
    }
    
    public void setTime(long time){
        this.timeStamp = time;
    }
    
    public void setTimeStamp(long timeStamp){
        this.timeStamp = timeStamp;
    }
    
    public void setType(int type){
        this.type = type;
    }

}
