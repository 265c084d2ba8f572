/*
 * Describes one VIP benefit with an id, icon, name, notes, sort order and status. It has only
 * getters, so the values are read-only through this class.
 */
package com.elrivia.juku.libcommonfunc.model.vip;

/**
 * Vip权益信息
 */
public class VipEquityInfo {
    private long equityId;
    private String icon;
    private String name;
    private String notes;
    private int sort;
    private int status;

    public long getEquityId() {
        return equityId;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }
}
