/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭橱窗页面
 */
public class EventCloseShopListFragment {
    
    public EventCloseShopListFragment() {
        
    }
}
