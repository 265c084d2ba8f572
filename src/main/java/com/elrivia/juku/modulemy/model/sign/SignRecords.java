package com.elrivia.juku.modulemy.model.sign;

import java.util.List;

/**
 * Response of getSignInfos: an interrupt value plus a list of SignInfo entries, which stays null
 * unless the response fills it.
 */
public class SignRecords {

    private int interrupt;
    private List<SignInfo> records;

    public int getInterrupt() {
        return interrupt;
    }

    public List<SignInfo> getRecords() {
        return records;
    }
}
