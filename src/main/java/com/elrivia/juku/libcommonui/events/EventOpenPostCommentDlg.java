/*
 * Event holding reply text, set at construction and then only read.
 */
package com.elrivia.juku.libcommonui.events;

public class EventOpenPostCommentDlg {
    private String reply;

    public EventOpenPostCommentDlg(String reply) {
        this.reply = reply;
    }

    public String getReply() {
        return reply;
    }
}
