/*
 * Mutable pair of long values, a watch time and a duration, with plain accessors; the code
 * enforces no unit and no relation between the two.
 */
package com.elrivia.juku.moduledrama.model;

public class EntryRecord {
    private long watchTime;
    private long duration;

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
