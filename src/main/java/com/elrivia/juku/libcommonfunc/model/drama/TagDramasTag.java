/*
 * Holds a tag's name, id, content count and play count as read-only values: only getters are
 * defined, so nothing in this class sets them.
 */
package com.elrivia.juku.libcommonfunc.model.drama;

public class TagDramasTag {
    private int dramaContentNum;
    private String name;
    private int playCnt;
    private String tagId;

    public int getDramaContentNum() {
        return dramaContentNum;
    }

    public String getName() {
        return name;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getTagId() {
        return tagId;
    }
}
