/*
 * Wraps one String code, fixed at construction and readable through getCode.
 */
package com.elrivia.juku.modulemy.events;

public class WxLoginEvent {

    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
