/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 刷新短剧订阅
 */
public class EventRefreshDramaSubscribe {

    public EventRefreshDramaSubscribe() {

    }
}
