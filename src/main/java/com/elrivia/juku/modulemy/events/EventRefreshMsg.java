/*
 * Holds no state, so the object's type alone serves as the signal.
 */
package com.elrivia.juku.modulemy.events;

/**
 * 功能：刷新消息事件
 */
public class EventRefreshMsg {

    public EventRefreshMsg() {
    }
}
