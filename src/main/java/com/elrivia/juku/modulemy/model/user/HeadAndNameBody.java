/*
 * Write-only holder for changing a user's avatar URL and name. There are no getters; a field left
 * unset stays null.
 */
package com.elrivia.juku.modulemy.model.user;

/**
 * Request body for changeHeanAndName.
 */
public class HeadAndNameBody {
    private String headImgUrl;
    private String name;
    private String userId;

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
