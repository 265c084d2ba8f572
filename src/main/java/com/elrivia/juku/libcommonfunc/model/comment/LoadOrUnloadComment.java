/*
 * Pages through one root comment's child comments: the list holds every known child, and its first
 * showCount entries are the ones already shown. loadChildComments hands out the next slice and
 * moves showCount forward, while the two add methods insert items inside the shown prefix and
 * count them as shown.
 */
package com.elrivia.juku.libcommonfunc.model.comment;

import java.util.ArrayList;
import java.util.List;

public class LoadOrUnloadComment {
    private List<CommentItem> childComments;
    private int showCount;    //当前已经显示的评论数量
    private int totalCount;
    private String rootId;

    public LoadOrUnloadComment() {
        this.showCount = 0;
        childComments = new ArrayList<>();
    }

    /**
     * Returns null, not an empty list, when the list is empty or all items are shown. Example:
     * size 10, showCount 6, count 3 gives items 6 to 8 and showCount 9; the next call with count 3
     * gives only item 9 and showCount 10. A count of 0 returns an empty list.
     */
    public List<CommentItem> loadChildComments(int count) {
        if (!childComments.isEmpty() && childComments.size() != showCount) {
            List<CommentItem> childComment = new ArrayList<>();
            int showCountEnd = showCount + count > childComments.size() ? childComments.size() : showCount + count;
            for (int i = showCount; i < showCountEnd; i++) {
                childComment.add(childComments.get(i));
            }
            showCount = showCountEnd;
            return childComment;
        }
        return null;
    }

    /**
     * New posts go to the front and count as shown, which keeps the shown items a prefix.
     */
    public void addPostShowComment(CommentItem commentItem) {
        childComments.add(0, commentItem);
        showCount++;
    }

    public void addShowComments(List<CommentItem> newComments) {
        // Placed after those shown and counted as shown, so the shown items stay a prefix.
        childComments.addAll(showCount, newComments);
        showCount+=newComments.size();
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

    /**
     * addShowComments needs showCount no larger than the list size, or addAll throws
     * IndexOutOfBoundsException.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
