/*
 * Caches the child comments of one root comment and tracks how many of them are currently shown,
 * so an expander row can reveal children page by page and collapse them again. The first showCount
 * entries of childComments are the shown ones; newly fetched or newly posted comments are inserted
 * so that this prefix stays correct.
 */
package com.elrivia.juku.moduledrama.model.comment;

import com.elrivia.juku.libcommonfunc.model.drama.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class LoadOrUnloadComment {
    private String rootId;

    private int totalCount;
    private List<CommentItem> childComments;

    /**
     * Number of leading childComments entries currently displayed; it must stay between 0 and
     * childComments.size().
     */
    private int showCount = 0;

    public LoadOrUnloadComment() {
        childComments = new ArrayList<>();
    }

    /**
     * Returns the next cached children after the shown prefix, at most loadCount of them, and
     * marks them shown; returns null when nothing is cached or every cached child is already
     * shown. Example: 7 cached, showCount 5, loadCount 5 gives end 10, clamped to 7, so items 5
     * and 6 are returned and showCount becomes 7.
     */
    public List<CommentItem> loadChildComments(int loadCount) {
        if (childComments.isEmpty() || childComments.size() == showCount) {
            return null;
        }

        List<CommentItem> res = new ArrayList<>();
        int end = showCount + loadCount;
        if (end > childComments.size()) {
            end = childComments.size();
        }
        for (int i = showCount; i < end; i++) {
            res.add(childComments.get(i));
        }
        showCount = end;

        return res;
    }

    /**
     * A newly posted child goes to the head of the cache and is counted as shown, so it stays
     * inside the shown prefix.
     */
    public void addPostShowComment(CommentItem addComment) {
        childComments.add(0, addComment);
        showCount++;
    }

    /**
     * Inserts fetched children directly after the shown prefix and counts them as shown, keeping
     * cached order equal to display order.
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
