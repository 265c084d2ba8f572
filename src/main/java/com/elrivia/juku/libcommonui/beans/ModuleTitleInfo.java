/*
 * Carries settings for a module title bar: a title or centered text, a "more" label with an
 * optional icon, a trailing image, a click listener with an optional payload object, a background
 * color and a title text size. Each constructor fills a different subset through the setters, and
 * any field it skips stays null or zero. bgColor, titleTextSizeDp and moreImgOnLeftResId are never
 * set by a constructor, only by their setters.
 */
package com.elrivia.juku.libcommonui.beans;

import android.view.View;

public class ModuleTitleInfo {

    private String title;
    private String more;
    private View.OnClickListener clickListener;
    private Object moreObj;
    private int moreImgResId;
    private int moreImgOnLeftResId;
    private int endImgResId;
    private int bgColor = 0;
    private String centerStr;
    private int titleTextSizeDp;

    /**
     * isCenterTitle decides whether str becomes centerStr or title; the other field stays null.
     */
    public ModuleTitleInfo(String str, boolean isCenterTitle) {
        if (isCenterTitle) {
            setCenterStr(str);
        } else {
            setTitle(str);
        }
    }

    /**
     * Equivalent to passing isCenterTitle false, so the string becomes the plain title.
     */
    public ModuleTitleInfo(String title) {
        this(title,false);
    }

    public ModuleTitleInfo(String title, String more, View.OnClickListener clickListener) {
        setTitle(title);
        setMore(more);
        setClickListener(clickListener);
    }

    /**
     * The argument named endImgResId is stored as moreImgResId; only the (title, int, listener)
     * constructor fills endImgResId.
     */
    public ModuleTitleInfo(String title, String more, int endImgResId, View.OnClickListener clickListener) {

        setTitle(title);
        setMore(more);
        setMoreImgResId(endImgResId);
        setClickListener(clickListener);
    }

    /**
     * param is kept in moreObj and comes back from getMoreObj.
     */
    public ModuleTitleInfo(String title, String more, View.OnClickListener clickListener, Object param) {
        setTitle(title);
        setMore(more);
        setClickListener(clickListener);
        setMoreObj(param);
    }

    /**
     * Sets a trailing image and listener with no "more" text, so more stays null.
     */
    public ModuleTitleInfo(String title, int endImgResId, View.OnClickListener clickListener) {

        setTitle(title);
        setEndImgResId(endImgResId);
        setClickListener(clickListener);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getCenterStr() {
        return centerStr;
    }

    public void setCenterStr(String centerStr) {
        this.centerStr = centerStr;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getEndImgResId() {
        return endImgResId;
    }

    public void setEndImgResId(int endImgResId) {
        this.endImgResId = endImgResId;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public int getMoreImgOnLeftResId() {
        return moreImgOnLeftResId;
    }

    public void setMoreImgOnLeftResId(int moreImgOnLeftResId) {
        this.moreImgOnLeftResId = moreImgOnLeftResId;
    }

    public int getMoreImgResId() {
        return moreImgResId;
    }

    public void setMoreImgResId(int moreImgResId) {
        this.moreImgResId = moreImgResId;
    }

    public Object getMoreObj() {
        return moreObj;
    }

    public void setMoreObj(Object moreObj) {
        this.moreObj = moreObj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleTextSizeDp() {
        return titleTextSizeDp;
    }

    public void setTitleTextSizeDp(int titleTextSizeDp) {
        this.titleTextSizeDp = titleTextSizeDp;
    }
}
