/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 观看免广告结束
 */
public class EventAdFreeEnd {
    
    public EventAdFreeEnd() {
        
    }
}
