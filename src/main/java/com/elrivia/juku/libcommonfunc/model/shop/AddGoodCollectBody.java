/*
 * Request body for adding a goods item to a user's favourites. Its fields can only be set, since
 * no getters are shown.
 */
package com.elrivia.juku.libcommonfunc.model.shop;

/**
 * @Description: 添加商品收藏的请求param
 */
public class AddGoodCollectBody {

    private String dramaId; // 剧目id
    private String entryId; // 收藏商品时所在的episodeId
    private String goodsId; // 货品id
    private String name; // 货品名称
    /**
     * platformId and price are ints, so either one stays 0 if its setter is skipped.
     */
    private int platformId; // 平台id
    private int price; // 售卖价格
    private String userId; // 收藏用户id

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
