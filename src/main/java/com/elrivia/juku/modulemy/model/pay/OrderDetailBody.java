/*
 * Request body that names one order by id, sent by both getOrderDetail and cancleOrder.
 */
package com.elrivia.juku.modulemy.model.pay;

public class OrderDetailBody {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
