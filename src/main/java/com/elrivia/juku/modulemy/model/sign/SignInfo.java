package com.elrivia.juku.modulemy.model.sign;

/**
 * One element of SignRecords.records, holding four server-supplied ints: dayNum, rewardScore,
 * signed and today. It has no setters.
 */
public class SignInfo {
    private int dayNum;
    private int rewardScore;
    private int signed;
    private int today;

    public int getDayNum() {
        return dayNum;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public int getSigned() {
        return signed;
    }

    public int getToday() {
        return today;
    }
}
