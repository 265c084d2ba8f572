/*
 * Holds two long values, duration and watchTime, which start at zero and are read and written only
 * through plain getters and setters.
 */
package com.elrivia.juku.libcommonui.beans;

/**
 * 存储视频播放记录
 */
public class EntryRecord {

    private long duration;
    private long watchTime;

    public long getDuration() {
        return duration;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }
}
