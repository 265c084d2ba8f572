/*
 * Holds a pay amount, typed as Object so a value of any type can be set, and a user id, through
 * plain getters and setters.
 */
package com.elrivia.juku.modulehome.model;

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
