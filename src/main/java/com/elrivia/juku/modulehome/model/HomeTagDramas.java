/*
 * Response model for a tag page: the tag's details as a HomeTagDramasTag and its list of DramaInfo
 * items, with a setter only for the list.
 */
package com.elrivia.juku.modulehome.model;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

import java.util.List;

/**
 * 首页标签页下的短剧
 */
public class HomeTagDramas {
    private HomeTagDramasTag tag;
    private List<DramaInfo> dramas;

    public List<DramaInfo> getDramas() {
        return dramas;
    }

    public HomeTagDramasTag getTag() {
        return tag;
    }

    public void setDramas(List<DramaInfo> dramas) {
        this.dramas = dramas;
    }
}
