/*
 * Event holding comment text, set at construction and then only read.
 */
package com.elrivia.juku.libcommonui.events;

public class EventPostComment {
    private String content;

    public EventPostComment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
