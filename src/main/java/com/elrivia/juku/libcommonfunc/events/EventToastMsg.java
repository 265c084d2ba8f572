package com.elrivia.juku.libcommonfunc.events;

/**
 * Carries a message to show as a toast.
 */
public class EventToastMsg {
    private String msg;

    public EventToastMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
