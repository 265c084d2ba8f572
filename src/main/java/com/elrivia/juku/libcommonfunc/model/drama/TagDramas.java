/*
 * Groups a tag with the list of DramaInfo items under it; the tag has only a getter, while the
 * list can be replaced through setDramas.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

import java.util.List;

public class TagDramas {

    private List<DramaInfo> dramas;
    private TagDramasTag tag;

    public List<DramaInfo> getDramas() {
        return dramas;
    }

    public TagDramasTag getTag() {
        return tag;
    }

    public void setDramas(List<DramaInfo> dramas) {
        this.dramas = dramas;
    }
}
