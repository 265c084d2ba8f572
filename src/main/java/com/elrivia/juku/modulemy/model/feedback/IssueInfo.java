/*
 * Issue text, creation time and type. Content, time and type id can be set, but issueTypeName has
 * only a getter, so an instance built and filled through these setters keeps it null.
 */
package com.elrivia.juku.modulemy.model.feedback;

public class IssueInfo {
    private String content;

    /**
     * Stored as a long with no unit conversion; the setter and getter pass the value through
     * unchanged.
     */
    private long createTime;
    private int issueTypeId;
    private String issueTypeName;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIssueTypeId() {
        return issueTypeId;
    }

    public String getIssueTypeName() {
        return issueTypeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIssueTypeId(int issueTypeId) {
        this.issueTypeId = issueTypeId;
    }
}
