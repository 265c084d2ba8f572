/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭短剧评分页面
 */
public class EventCloseScoreDrama {

    public EventCloseScoreDrama() {

    }
}
