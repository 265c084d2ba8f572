package com.elrivia.juku.modulemy.model.feedback;

/**
 * Read-only issue category holding an id, a display name and a deleted flag kept as a raw int.
 */
public class IssueType {

    private int deleted;
    private int id;
    private String name;

    public int getDeleted() {
        return deleted;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
