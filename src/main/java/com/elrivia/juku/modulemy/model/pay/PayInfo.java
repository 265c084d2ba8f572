/*
 * Response of submitOrder, with amount, data, method, order id and title as the server sends them.
 * payWay starts at -1, so -1 shows that setPayWay has not been called on this instance.
 */
package com.elrivia.juku.modulemy.model.pay;

public class PayInfo {
    private float amount;
    private String data;
    private String method;
    private String orderId;
    private String title;
    private int payWay = -1;

    public float getAmount() {
        return amount;
    }

    public String getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getTitle() {
        return title;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
