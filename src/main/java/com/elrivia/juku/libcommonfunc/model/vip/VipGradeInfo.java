/*
 * Describes one purchasable VIP tier: its prices, billing period, payment code, platform, points
 * and display order. Fields are plain values with getters, and most have setters; firstPrice and
 * payCode have only getters. The constant groups name int codes for a period kind and for an offer
 * kind, but no method here compares against them, so the fields accept any int.
 */
package com.elrivia.juku.libcommonfunc.model.vip;

/**
 * Vip会员档次信息
 */
public class VipGradeInfo {
    /**
     * Period codes run from 0 to 3, from the shortest period to the longest.
     */
    public static final int PERIOD_DAY = 0;
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;
    public static final int PERIOD_YEAR = 3;
    public static final int TYPE_SALE = 0;          //折扣价
    public static final int TYPE_CONTINUE = 1;      //连续续费
    /**
     * Prices are float, so a value such as 19.9 is held as the nearest float, and sums of several
     * prices can pick up small errors.
     */
    private float activityPrice;
    private int activityType;
    private float firstPrice;
    private int gradeId;
    private String payCode;
    /**
     * periodDay and periodType are stored separately; setting one does not change the other.
     */
    private int periodDay;
    private int periodType;
    private int platform;
    private int points;
    private String productLabel;
    private String productName;
    private float productPrice;
    private int sort;

    public float getActivityPrice() {
        return activityPrice;
    }

    public int getActivityType() {
        return activityType;
    }

    public float getFirstPrice() {
        return firstPrice;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getPayCode() {
        return payCode;
    }

    public int getPeriodDay() {
        return periodDay;
    }

    public int getPeriodType() {
        return periodType;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPoints() {
        return points;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public int getSort() {
        return sort;
    }

    public void setActivityPrice(float activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
