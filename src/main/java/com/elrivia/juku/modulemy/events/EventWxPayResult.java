/*
 * Wraps one int result code, set at construction and readable through getCode.
 */
package com.elrivia.juku.modulemy.events;

public class EventWxPayResult {

    private int code;

    public EventWxPayResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
