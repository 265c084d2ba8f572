/*
 * Identifies one favourite to remove by drama, entry and goods id. Several of these go into
 * RemoveGoodCollectsBody.
 */
package com.elrivia.juku.libcommonfunc.model.shop;

public class RemoveGoodCollectItem {

    private String dramaId; // 剧目id
    private String entryId; // 收藏商品时所在的episodeId
    private String goodsId; // 货品Id

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
