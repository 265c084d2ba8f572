/*
 * Holds the kind and display settings of a placeholder list item. The type is fixed when the
 * object is built, while the image, text colour and tip visibility can be changed afterwards.
 */
package com.elrivia.juku.libcommonui.beans;

/**
 * 列表空数据/占位条目
 */
public class NoData {

    public enum TYPE {
        /**
         * 没有数据
         */
        EMPTY,
        /**
         * 筛选后没有数据
         */
        FILTER,
        /**
         * 分隔线
         */
        LINE
    }

    private TYPE type;
    /**
     * 提示图片，0 时使用布局里的图片
     */
    private int imgRestId = 0;
    /**
     * Opaque grey in ARGB, used unless setTextColor changes it.
     */
    private int textColor = 0xFF999999;
    /**
     * 提示文字，null 时使用布局里的文字
     */
    private String tipText;
    /**
     * Defaults to true, so the tip shows unless it is turned off.
     */
    private boolean showTip = true;

    public NoData(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }

    public int getImgRestId() {
        return imgRestId;
    }

    public void setImgRestId(int imgRestId) {
        this.imgRestId = imgRestId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getTipText() {
        return tipText;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
}
