/*
 * Horizontal RecyclerView layout manager that places items left to right along the top padding.
 * When looping is on it follows the last position with position 0. onLayoutChildren restarts the
 * row from the current first child's position and left edge. scrollHorizontallyBy first lets fill
 * add views on the incoming side and decide how much of dx can be consumed, then shifts all
 * children and recycles any that left the screen. Each adapter position is laid out at most once
 * at a time, which is why fill recycles from the far end before it reuses a position.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向排列的 LayoutManager，开启 looper 后首尾相接可以无限循环滑动（最后一个后面接第一个）。
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Starts enabled. Changing it does not trigger a relayout by itself; it takes effect on the
     * next layout or scroll.
     */
    private boolean looperEnable = true;

    public LooperLayoutManager(Context context) {
    }

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items keep their own measured size in both directions.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter clears every child, so the scroll and fill code later can rely on at
        // least one item.
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // 重新布局时从当前第一个可见的位置开始排
        int firstPosition = 0;
        int firstLeft = getPaddingLeft();
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            // Clamped in case items were removed: if the first child was at position 7 and the
            // count dropped to 5, layout restarts at position 4.
            firstPosition = Math.min(getPosition(first), getItemCount() - 1);
            firstLeft = getDecoratedLeft(first);
        }
        // Scrapping rather than removing lets the loop below rebind the same views cheaply.
        detachAndScrapAttachedViews(recycler);
        int left = firstLeft;
        int position = firstPosition;
        int laidOut = 0;
        // laidOut caps the row at one view per item. With 3 items 100 px wide in a 1000 px row,
        // the loop stops after 3 views even when looping, leaving the rest empty.
        while (left < getWidth() - getPaddingRight() && laidOut < getItemCount()) {
            View view = layoutView(recycler, position, left, true);
            left = getDecoratedRight(view);
            laidOut++;
            position++;
            // Past the last item the row either stops (no looping) or wraps to position 0.
            if (position >= getItemCount()) {
                if (!looperEnable) {
                    break;
                }
                position = 0;
            }
        }
    }

    /**
     * toEnd appends the view at the end of the child list and places its left edge at edge.
     * Otherwise it inserts at index 0 and places its right edge at edge. This keeps child order
     * equal to on-screen order, which fill relies on when reading getChildAt(0) and the last
     * child.
     */
    private View layoutView(RecyclerView.Recycler recycler, int position, int edge, boolean toEnd) {
        View view = recycler.getViewForPosition(position);
        if (toEnd) {
            addView(view);
        } else {
            addView(view, 0);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        // Items are top-aligned at the top padding; no vertical centering is done.
        int top = getPaddingTop();
        if (toEnd) {
            layoutDecoratedWithMargins(view, edge, top, edge + width, top + height);
        } else {
            layoutDecoratedWithMargins(view, edge - width, top, edge, top + height);
        }
        return view;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Without children there is nothing to move, so no distance is consumed.
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        // Filling before offsetting ensures views already exist where the content moves into. Then
        // only the distance fill allows is applied and reported back to RecyclerView.
        int consumed = fill(dx, recycler);
        offsetChildrenHorizontal(-consumed);
        recycleInvisible(recycler);
        return consumed;
    }

    /**
     * 在滑入的一侧补上 view，返回实际能滑动的距离（不循环时到头就停）。
     * 每个位置同时只摆一个 view：位置都摆上了还要补时，先回收另一头滑动后会完全移出屏幕的 view。
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        // Positive dx reveals content on the right, so views are added after the last child.
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int right = getDecoratedRight(last);
                int limit = getWidth() - getPaddingRight();
                // If the last view still reaches the limit after shifting, the whole dx fits:
                // right 1100, limit 1000, dx 50 gives 1050 ≥ 1000, so 50 is returned.
                if (right - dx >= limit) {
                    return dx;
                }
                int next = getPosition(last) + 1;
                if (next >= getItemCount()) {
                    if (!looperEnable) {
                        // At the end without looping, only the remaining overhang is consumed:
                        // right 1030, limit 1000 returns 30, so the last item ends flush with the
                        // padding.
                        return Math.max(0, right - limit);
                    }
                    next = 0;
                }
                // When every position is already on screen, the next position can only be reused
                // after the first view is recycled, and only if it will be fully off the left edge
                // after the shift. If not, the scroll is cut short to the overhang.
                if (getChildCount() >= getItemCount()) {
                    View first = getChildAt(0);
                    if (first != last && getDecoratedRight(first) - dx < 0) {
                        removeAndRecycleView(first, recycler);
                        continue;
                    }
                    return Math.max(0, right - limit);
                }
                layoutView(recycler, next, right, true);
            }
        } else {
            // Negative dx mirrors the branch above, adding views before the first child.
            while (true) {
                View first = getChildAt(0);
                int left = getDecoratedLeft(first);
                int limit = getPaddingLeft();
                // Example: left −100, limit 0, dx −40 gives −60 ≤ 0, so all −40 is consumed.
                if (left - dx <= limit) {
                    return dx;
                }
                int prev = getPosition(first) - 1;
                if (prev < 0) {
                    if (!looperEnable) {
                        // At position 0 without looping, only the part still hidden can scroll in:
                        // left −10 returns −10, leaving the first item flush with the left
                        // padding.
                        return Math.min(0, left - limit);
                    }
                    prev = getItemCount() - 1;
                }
                if (getChildCount() >= getItemCount()) {
                    View last = getChildAt(getChildCount() - 1);
                    // The last view is recycled only if it lies fully past the right edge after
                    // the shift; otherwise the scroll stops short.
                    if (last != first && getDecoratedLeft(last) - dx > getWidth()) {
                        removeAndRecycleView(last, recycler);
                        continue;
                    }
                    return Math.min(0, left - limit);
                }
                layoutView(recycler, prev, left, false);
            }
        }
    }

    private void recycleInvisible(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Uses the raw 0 and width bounds, not the padding, so views partly inside the padding
            // stay attached. Iterating from the end keeps indices of unvisited children stable
            // while removing.
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
