/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 返回顶部
 */
public class EventToTop {
    
    public EventToTop() {
        
    }
}
