/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭分享弹窗
 */
public class EventCloseShareDialog {
    
    public EventCloseShareDialog() {
        
    }
}
