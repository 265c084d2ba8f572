package com.elrivia.juku.modulemy.model.message;

/**
 * Title row of the message list: its text and background colour.
 */
public class MessageTitleInfo {
    private String title;
    private int bgColor;

    public String getTitle() {
        return title;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
