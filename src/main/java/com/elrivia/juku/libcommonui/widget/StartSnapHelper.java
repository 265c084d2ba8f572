/*
 * Snaps a horizontal RecyclerView so the settled item's left edge lines up with the start padding
 * plus a fixed pixel offset. findSnapView picks the child whose decorated start is nearest that
 * line. calculateDistanceToFinalSnap then returns how far to scroll to put it there. Both methods
 * share one cached OrientationHelper.
 */
package com.elrivia.juku.libcommonui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表停靠到起始边的 SnapHelper：滑动停下后，离起始边（加上 startOffset 像素）最近的 item 对齐到该位置。
 */
public class StartSnapHelper extends LinearSnapHelper {

    /**
     * In pixels. It is added past the start padding, so a positive value leaves a gap before the
     * snapped item.
     */
    private final int startOffset;
    /**
     * Cached between calls. It is rebuilt when a different layout manager is passed in.
     */
    private OrientationHelper horizontalHelper;

    public StartSnapHelper(int startOffset) {
        this.startOffset = startOffset;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[1] is never set and stays 0, so no vertical correction is asked for.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            // For example, with a decorated start of 150, a start padding of 16 and an offset of
            // 20, out[0] is 114. A positive value scrolls content left, and a negative value
            // scrolls it right.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() - startOffset;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        // The target line that each child's start is measured against.
        int start = helper.getStartAfterPadding() + startOffset;
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        // Only attached children are scanned. With no children the result is null, which tells the
        // snap machinery there is nothing to snap to.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            // A strict less-than means that on a tie the earlier child in layout order wins.
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Compares by identity with the helper's own layout manager, so attaching the snap helper
        // to another list does not reuse stale measurements.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
