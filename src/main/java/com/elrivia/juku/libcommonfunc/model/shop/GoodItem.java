/*
 * Describes one goods item linked to a drama episode, with its platform, price, commission, links
 * and display order. It also holds the drama and entry names and a selection flag for the UI. As a
 * Parcelable it can be passed between components, and the selection flag is part of the parcel.
 * The no-arg constructor allows building an item with setters. The Parcel constructor and
 * writeToParcel must handle the same 17 values in the same order.
 */
package com.elrivia.juku.libcommonfunc.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 货品item实体
 */
public class GoodItem implements Parcelable {

    private int collected; // 是否为用户收藏商品
    private int commission; // 商品分佣
    /**
     * The only long field, so it needs readLong and writeLong; readInt here would misalign every
     * later read.
     */
    private long createTime; // 创建时间
    private String detailUrl; // 商品详情链接
    private String dramaId; // 剧目id
    private String entryId; // 商品所在集id
    private String goodsId; // 商品表id
    private String name; // 货品名
    private int platformId; // 平台id
    private String platformName; // 平台名称
    private String platformThumbnail; // 电商平台icon
    private int price; // 商品价格
    private int sort; // 展示顺序
    private String thumbnail; // 商品icon

    private String dramaName;// 剧目名
    private String entryName;// 集数名
    /**
     * Starts false for objects built with the no-arg constructor. The Parcel constructor replaces
     * it with the stored flag.
     */
    private boolean isChecked = false;//是否被选中


    public GoodItem() {
    }

    /**
     * Reads the values in writeToParcel's order, which differs from the declaration order.
     */
    protected GoodItem(Parcel in) {
        collected = in.readInt();
        commission = in.readInt();
        createTime = in.readLong();
        detailUrl = in.readString();
        dramaId = in.readString();
        entryId = in.readString();
        goodsId = in.readString();
        name = in.readString();
        platformId = in.readInt();
        platformName = in.readString();
        platformThumbnail = in.readString();
        price = in.readInt();
        sort = in.readInt();
        thumbnail = in.readString();
        // Read before dramaName and entryName because writeToParcel writes it there. Any nonzero
        // byte becomes true: 1 gives true and 0 gives false.
        isChecked = in.readByte() != 0;
        dramaName = in.readString();
        entryName = in.readString();
    }

    /**
     * Parcel uses this to rebuild items. newArray returns an array of nulls of the given size.
     */
    public static final Creator<GoodItem> CREATOR = new Creator<GoodItem>() {
        @Override
        public GoodItem createFromParcel(Parcel in) {
            return new GoodItem(in);
        }

        @Override
        public GoodItem[] newArray(int size) {
            return new GoodItem[size];
        }
    };

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCollected() {
        return collected;
    }

    public int getCommission() {
        return commission;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getPlatformThumbnail() {
        return platformThumbnail;
    }

    public int getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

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

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformThumbnail(String platformThumbnail) {
        this.platformThumbnail = platformThumbnail;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDramaName() {
        return dramaName;
    }

    public void setDramaName(String dramaName) {
        this.dramaName = dramaName;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 values. The boolean comes after thumbnail and before the two names, matching the
     * read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(collected);
        dest.writeInt(commission);
        dest.writeLong(createTime);
        dest.writeString(detailUrl);
        dest.writeString(dramaId);
        dest.writeString(entryId);
        dest.writeString(goodsId);
        dest.writeString(name);
        dest.writeInt(platformId);
        dest.writeString(platformName);
        dest.writeString(platformThumbnail);
        dest.writeInt(price);
        dest.writeInt(sort);
        dest.writeString(thumbnail);
        // Parcel has no boolean write here, so the flag is stored as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(dramaName);
        dest.writeString(entryName);
    }
}
