/*
 * Filled through setters; width, height and description have getters, but the player item has only
 * a setter, so nothing here returns it. Unset sizes stay 0 and an unset label stays null.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;

/**
 * One resolution the player offers: the player's own item, its size and a label (超清/高清/标清).
 */
public class ResolutionInfo {
    private TUIPlayerBitrateItem resolution;
    private int width;
    private int height;
    private String description;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }

    public void setResolution(TUIPlayerBitrateItem resolution) {
        this.resolution = resolution;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
