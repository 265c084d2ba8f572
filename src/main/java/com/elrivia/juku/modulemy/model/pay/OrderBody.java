/*
 * Request body for submitOrder. Callers set attach, chanelId and gradeId, while platform defaults
 * to 1 and userId is taken from UserManager when the object is built.
 */
package com.elrivia.juku.modulemy.model.pay;

import com.elrivia.juku.libcommonfunc.managers.UserManager;

public class OrderBody {
    private String attach;

    private String chanelId;
    private long gradeId;
    private int platform = 1;
    /**
     * This runs once per instance at construction, so an instance built before the current user
     * changes keeps the earlier id.
     */
    private String userId = UserManager.getInstance().getUserId();

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }
}
