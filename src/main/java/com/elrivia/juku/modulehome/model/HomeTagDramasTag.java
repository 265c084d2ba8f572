/*
 * Plain data holder for one tag's id, name, play count and drama content count, exposed only
 * through getters.
 */
package com.elrivia.juku.modulehome.model;

public class HomeTagDramasTag {
    private int      dramaContentNum;
    private  String  name;
    private  int     playCnt;
    private  String  tagId;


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
