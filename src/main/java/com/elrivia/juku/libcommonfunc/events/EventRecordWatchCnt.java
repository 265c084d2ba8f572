package com.elrivia.juku.libcommonfunc.events;

import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

/**
 * Watch count report: the drama, the entry and the watch time.
 */
public class EventRecordWatchCnt {
    private DramaInfo dramaInfo;
    private DramaEntry dramaEntry;
    private long watchTime;

    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    public DramaEntry getDramaEntry() {
        return dramaEntry;
    }

    public long getWatchTime() {
        return watchTime;
    }
}
