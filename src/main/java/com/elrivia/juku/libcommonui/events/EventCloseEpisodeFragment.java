/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭选集页面
 */
public class EventCloseEpisodeFragment {
    
    public EventCloseEpisodeFragment() {
        
    }
}
