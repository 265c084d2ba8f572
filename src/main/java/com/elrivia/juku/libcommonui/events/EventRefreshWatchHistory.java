/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 刷新观看记录
 */
public class EventRefreshWatchHistory {

    public EventRefreshWatchHistory() {

    }
}
