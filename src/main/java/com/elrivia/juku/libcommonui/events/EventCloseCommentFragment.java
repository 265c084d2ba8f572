/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭评论页面
 */
public class EventCloseCommentFragment {
    
    public EventCloseCommentFragment() {
        
    }
}
