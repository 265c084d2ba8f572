/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 刷新短剧页面
 */
public class EventRefreshDramaFragment {
    
    public EventRefreshDramaFragment() {
        
    }
}
