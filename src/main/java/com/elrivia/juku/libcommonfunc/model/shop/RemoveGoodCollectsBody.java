/*
 * Batch request to remove favourites: a user id and a list of RemoveGoodCollectItem entries. The
 * list is null until setItems is called.
 */
package com.elrivia.juku.libcommonfunc.model.shop;

import java.util.List;

public class RemoveGoodCollectsBody {

    private List<RemoveGoodCollectItem> items;
    private String userId;

    /**
     * Stores the caller's list reference as passed.
     */
    public void setItems(List<RemoveGoodCollectItem> items) {
        this.items = items;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
