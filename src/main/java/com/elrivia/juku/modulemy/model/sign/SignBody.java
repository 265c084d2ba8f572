/*
 * Request body for the sign POST, carrying only the user id.
 */
package com.elrivia.juku.modulemy.model.sign;

public class SignBody {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
