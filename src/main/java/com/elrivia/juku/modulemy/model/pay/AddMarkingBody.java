/*
 * Request body for the addMarkingData POST in IUserNetApi, carrying a user id and a pay amount.
 * The amount is typed Object, so any value type can be set.
 */
package com.elrivia.juku.modulemy.model.pay;

public class AddMarkingBody {
    private Object payAmount;

    private String userId;

    public Object getPayAmount() {
        return payAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setPayAmount(Object payAmount) {
        this.payAmount = payAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
