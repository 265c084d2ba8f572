/*
 * Empty marker object with no state; only its type carries meaning.
 */
package com.elrivia.juku.libcommonui.events;

/**
 * 关闭演员详情页面
 */
public class EventClosePerformerDetail {

    public EventClosePerformerDetail() {

    }
}
