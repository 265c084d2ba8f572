/*
 * Holds the child comments under one root comment and pages through them with a cursor, showCount,
 * which counts how many items from the front of childComments have already been handed out.
 * loadChildComments moves the cursor forward. The two add methods insert comments that are already
 * on screen and move the cursor past them, so the next page still starts at the first unshown
 * item.
 */
package com.elrivia.juku.libcommonui.beans;

import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载或者收起子评论
 */
public class LoadOrUnloadComment {
    private String rootId;
    private int totalCount;
    private int showCount = 0;
    private List<CommentItem> childComments = new ArrayList<>();

    /**
     * Returns up to count items starting at showCount, clamped to the list end. For example, with
     * 5 stored, showCount 2 and count 10, temp becomes 5, items 2 to 4 are returned and showCount
     * becomes 5. Returns null, not an empty list, when nothing is stored or everything is already
     * shown.
     */
    public List<CommentItem> loadChildComments(int count) {
        if (childComments.isEmpty() || childComments.size() == showCount) {
            return null;
        }
        List<CommentItem> result = new ArrayList<>();
        int temp = showCount + count;
        if (temp > childComments.size()) {
            temp = childComments.size();
        }
        for (int i = showCount; i < temp; i++) {
            result.add(childComments.get(i));
        }
        showCount = temp;
        return result;
    }

    public void addPostShowComment(CommentItem comment) {
        // Inserting at the front and counting the new item as shown keeps the cursor on the same
        // first unshown item.
        childComments.add(0, comment);
        showCount++;
    }

    /**
     * The added comments are placed after those shown and count as shown, so loadChildComments
     * never returns them again.
     */
    public void addShowComments(List<CommentItem> comments) {
        childComments.addAll(showCount, comments);
        showCount += comments.size();
    }

    public String getRootId() {
        return rootId;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
