/*
 * Holds one order as returned by getOrders (as list items) and getOrderDetail: ids, product,
 * amounts, status codes, pay way and timestamps. Most fields have only getters, so they get their
 * values when the response is converted. A few setters (moneys, open times, order status, pay
 * time, countDown) let code change a received order in place. countDown is not read from any shown
 * response path and starts at 0.
 */
package com.elrivia.juku.modulemy.model.pay;

public class OrderInfo {
    /**
     * Known values of payWay. getPayWay returns the raw int, so compare its result against these
     * constants, not against literals.
     */
    public static final int PAY_WAY_WX = 0;
    public static final int PAY_WAY_ZFB = 1;

    private long cancelTime;
    /**
     * Money fields are floats, so an amount such as 0.1 is not stored exactly. Round or format
     * them before you show or compare them.
     */
    private float channelMoneys;
    private String channelOrderId;
    private long createTime;
    private int gradeId;
    private long id;
    private float moneys;
    /**
     * The open begin and end times are Strings while openTime is a long, and no conversion between
     * them happens here.
     */
    private String openBeginTime;
    private String openEndTime;
    private long openTime;
    private String orderId;
    private int orderStatus;
    private String payData;
    private float payMoneys;
    private long payTime;
    private int payWay;
    private int platformId;
    private String productName;
    private float refundMoneys;
    private int refundStatus;
    private long refundTime;
    private String userId;
    /**
     * Stays 0 until setCountDown is called, so a 0 cannot tell "not started" apart from
     * "finished".
     */
    private long countDown = 0;

    public long getCancelTime() {
        return cancelTime;
    }

    public float getChannelMoneys() {
        return channelMoneys;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public long getCountDown() {
        return countDown;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGradeId() {
        return gradeId;
    }

    public long getId() {
        return id;
    }

    public float getMoneys() {
        return moneys;
    }

    public String getOpenBeginTime() {
        return openBeginTime;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayData() {
        return payData;
    }

    public float getPayMoneys() {
        return payMoneys;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getProductName() {
        return productName;
    }

    public float getRefundMoneys() {
        return refundMoneys;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setMoneys(float moneys) {
        this.moneys = moneys;
    }

    public void setOpenBeginTime(String openBeginTime) {
        this.openBeginTime = openBeginTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
}
