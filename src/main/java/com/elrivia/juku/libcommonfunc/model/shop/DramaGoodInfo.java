/*
 * Goods ordered for one drama episode: the drama id, the entry id and the list of GoodItem
 * objects.
 */
package com.elrivia.juku.libcommonfunc.model.shop;

import java.util.List;

/**
 * @Description:单个剧下单货品信息实体
 */
public class DramaGoodInfo {

    private String dramaId; // 剧目id
    private String entryId; // 集数id
    /**
     * Has no initializer or setter here, so it is null unless filled from outside.
     */
    private List<GoodItem> goodsItems; // 货品集合

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public List<GoodItem> getGoodsItems() {
        return goodsItems;
    }
}
