/*
 * Holds the values of one tracking event for either a whole drama or a single entry, as chosen by
 * trackType, along with titles, an entry number and a current playback value.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class DramaTrackInfo {

    /**
     * These two values are the only track types defined, and 0 is also the default before
     * setTrackType is called.
     */
    public final static int TRACK_TYPE_DRAMA = 0;
    public final static int TRACK_TYPE_ENTRY = 1;

    /**
     * {@link #TRACK_TYPE_DRAMA} 剧的埋点
     * {@link #TRACK_TYPE_ENTRY} 集的埋点
     */
    private int trackType;
    private String dramaId;
    private String dramaTitle;
    private int entryNum;
    private String entryTitle;
    private long currentPlay;

    public long getCurrentPlay() {
        return currentPlay;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getDramaTitle() {
        return dramaTitle;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public String getEntryTitle() {
        return entryTitle;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setCurrentPlay(long currentPlay) {
        this.currentPlay = currentPlay;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setDramaTitle(String dramaTitle) {
        this.dramaTitle = dramaTitle;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setEntryTitle(String entryTitle) {
        this.entryTitle = entryTitle;
    }

    /**
     * Accepts any int without checking, so values other than TRACK_TYPE_DRAMA (0) and
     * TRACK_TYPE_ENTRY (1) are stored as given.
     */
    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
