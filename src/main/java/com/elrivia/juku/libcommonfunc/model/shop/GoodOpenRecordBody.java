package com.elrivia.juku.libcommonfunc.model.shop;

/**
 * Request body for recordGoodOpen: which good was opened, in which entry.
 */
public class GoodOpenRecordBody {
    private String dramaId;
    private String entryId;
    private String goodsId;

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
