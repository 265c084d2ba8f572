/*
 * Holds one search term plus new and hot markers; isNew and isHot return true only when the
 * matching field equals 1, and the constructor sets only the text, so both start false.
 */
package com.elrivia.juku.libcommonui.beans;

public class SearchText {

    private String text;
    private int newDrama = 0; //0:非新剧，1：新剧
    private int hotDrama = 0; //0:非热播，1：热播

    public SearchText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isHot() {
        return hotDrama == 1;
    }

    public boolean isNew() {
        return newDrama == 1;
    }
}
