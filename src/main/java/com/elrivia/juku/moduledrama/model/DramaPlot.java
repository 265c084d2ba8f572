/*
 * Holds one drama plot record with four string fields and getters only. It has no setters and no
 * constructor arguments, so each field stays null unless filled by reflection.
 */
package com.elrivia.juku.moduledrama.model;

public class DramaPlot {

    private String address;
    private String createTime;
    private String dramaId;
    private String plotId;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getPlotId() {
        return plotId;
    }
}
