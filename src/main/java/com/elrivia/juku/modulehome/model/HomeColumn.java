/*
 * Describes one home column: its id, key, title, sort order and style ids.
 */
package com.elrivia.juku.modulehome.model;

/**
 * 首页栏目信息
 */
public class HomeColumn {
    private String columnId;//栏目id
    private String columnKey;
    /**
     * The only field with a setter, so it is the one value code can change after the object is
     * filled.
     */
    private int localShowStyle;//展示样式

    private int pageStyleId;// 栏目使用的页面样式
    private int sort;//排序
    private int styleId;
    private String title;//标题

    public String getColumnId() {
        return columnId;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public int getLocalShowStyle() {
        return localShowStyle;
    }

    public void setLocalShowStyle(int localShowStyle) {
        this.localShowStyle = localShowStyle;
    }

    public int getPageStyleId() {
        return pageStyleId;
    }

    public int getSort() {
        return sort;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getTitle() {
        return title;
    }
}
