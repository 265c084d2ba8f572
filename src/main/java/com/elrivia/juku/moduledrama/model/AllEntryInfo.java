/*
 * Mutable data holder for one drama's entry counts: a drama id plus five int values (entry count,
 * played entry count, current entry, free and finish) that are read and written only through plain
 * getters and setters with no checks. Ints never set stay 0 and the id stays null. No code here
 * limits free or finish to flag values, so any int is kept as given.
 */
package com.elrivia.juku.moduledrama.model;

public class AllEntryInfo {
    private String dramaId;

    private int entryNum;

    private int playEntryNum;

    private int curEntryNum;

    private int free;

    private int finish;



    public int getCurEntryNum() {
        return curEntryNum;
    }

    public String getDramaId() {
        return dramaId;
    }


    public int getEntryNum() {
        return entryNum;
    }

    public int getFinish() {
        return finish;
    }

    public int getFree() {
        return free;
    }

    public int getPlayEntryNum() {
        return playEntryNum;
    }

    public void setCurEntryNum(int curEntryNum) {
        this.curEntryNum = curEntryNum;
    }
    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setPlayEntryNum(int playEntryNum) {
        this.playEntryNum = playEntryNum;
    }
}
