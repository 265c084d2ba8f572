/*
 * Arranges child views left to right and wraps to a new row when the next child, with its margins,
 * would go past the available width. It also tracks which tags are selected. onMeasure groups the
 * visible children into rows and records each row's height and leftover width in three parallel
 * lists. onLayout reads those lists to place the children, and it can spread leftover width and
 * center children vertically. onLayout also recounts the views in the first maxLine rows and the
 * first mExpandLineCount rows. setChildren replaces all views and adds a selection click handler
 * whose state setSelectIndex also uses.
 */
package com.elrivia.juku.libcommonui.widget.foldtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZFlowLayout extends ViewGroup {

    /**
     * Leftover width of each row, filled by onMeasure and read by onLayout; index i matches
     * lineHeights and lineViews.
     */
    private List<Integer> lineSpaces = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    private List<List<View>> lineViews = new ArrayList<>();

    /**
     * The list given to setChildren is kept by reference, so the click handler's tag indices point
     * into it and clear() empties that same list.
     */
    private List<View> children = new ArrayList<>();

    private boolean isAverageInRow = false;
    private boolean isAverageInColumn = true;

    private int mLineCount = 0;//实际被添加到视图的行数
    private int mMaxLineViewCount = 0;//实际被添加到视图的行数对应的标签视图数量
    private int mExpandLineCount = 5;// 想要能展开的行数
    private int mExpandLineViewCount = 0;//能展开行数对应的标签视图数量

    /**
     * -1 means no tag is remembered as the last selection.
     */
    private int lastSelectIndex = -1;
    private boolean isMultiSelect = false;
    private boolean isUnselect = false;
    /**
     * Running count of selected tags, changed only by the click handler.
     */
    private int selectNum = 0;

    /**
     * Rows counted into mMaxLineViewCount; setMaxLine ignores values below 1.
     */
    private int maxLine = 2;

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 行内标签垂直居中
     */
    public void setAverageInColumn(boolean averageInColumn) {
        // Requests a new layout only when the value actually changes.
        if (isAverageInColumn != averageInColumn) {
            this.isAverageInColumn = averageInColumn;
            requestLayout();
        }
    }

    /**
     * 增加列距填充列空白
     */
    public void setAverageInRow(boolean averageInRow) {
        if (isAverageInRow != averageInRow) {
            this.isAverageInRow = averageInRow;
            requestLayout();
        }
    }

    public void clear() {
        // Only empties the list and forgets the last selection; views already added stay in the
        // layout until setChildren removes them.
        if (children != null && !children.isEmpty()) {
            children.clear();
        }
        lastSelectIndex = -1;
    }

    public void setChildren(final List<View> children) {
        if (children == null) {
            return;
        }

        this.children = children;
        mLineCount = 0;//实际被添加到视图的行数
        mMaxLineViewCount = 0;//实际被添加到视图的行数对应的标签视图数量
        mExpandLineViewCount = 0;
        // 删除之前的View
        removeAllViews();
        // 重新添加view
        for (int i = 0; i < children.size(); i++) {
            addView(children.get(i));
            // Only TextViews without a listener get the selection handler, and their tag is set to
            // their position so the handler can find its index.
            if (!children.get(i).hasOnClickListeners() && children.get(i) instanceof TextView) {
                children.get(i).setTag(i);
                children.get(i).setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // Clicking the remembered tag again with unselect enabled toggles it.
                        if (lastSelectIndex == index && isUnselect) {
                            if (v.isSelected()) {
                                v.setSelected(false);
                                lastSelectIndex = -1;
                                selectNum--;
                            } else {
                                v.setSelected(true);
                                lastSelectIndex = index;
                                selectNum++;
                            }
                        } else {
                            // In single-select mode the previous tag is cleared first. Example:
                            // tag 0 is selected (selectNum 1) and tag 2 is clicked, so tag 0 is
                            // cleared (0) and then tag 2 is selected (1).
                            if (lastSelectIndex >= 0 && lastSelectIndex < children.size() && !isMultiSelect) {
                                children.get(lastSelectIndex).setSelected(false);
                                selectNum--;
                            }
                            // With unselect enabled the clicked tag toggles, but clearing it here
                            // keeps lastSelectIndex unchanged.
                            if (isUnselect) {
                                if (v.isSelected()) {
                                    v.setSelected(false);
                                    selectNum--;
                                } else {
                                    v.setSelected(true);
                                    lastSelectIndex = index;
                                    selectNum++;
                                }
                            } else {
                                // Without unselect, clicking a tag that is already selected keeps
                                // it selected and does not count it twice.
                                if (!v.isSelected()) {
                                    selectNum++;
                                }
                                v.setSelected(true);
                                lastSelectIndex = index;
                            }
                        }

                        if (mOnTagClickListener != null) {
                            // The listener receives the selection state as it stands after this
                            // click.
                            mOnTagClickListener.onTagClick(v, index, v.isSelected());
                        }
                        ViewClickHookAop.trackViewOnClick(v);
                    }
                }));
            }
        }
    }

    public void setSelectIndex(List<Integer> selects) {
        if (selects == null || selects.isEmpty()) {
            return;
        }
        // The last index becomes the remembered selection, so a later single-select click clears
        // that tag.
        lastSelectIndex = selects.get(selects.size() - 1);
        for (Integer index : selects) {
            // Indices at or beyond the list size are skipped.
            if (index < children.size() && children.get(index) != null) {
                children.get(index).setSelected(true);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 清除之前的
        lineSpaces.clear();
        lineHeights.clear();
        lineViews.clear();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        List<View> lineList = new ArrayList<>();
        int lineHeight = 0, lineWidth = 0;//每行宽高
        int remainingSpace = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: width 300 and children 120, 120 and 100 wide. The first two fit (240,
            // leaving 60). The third would reach 340, so the row closes with 60 left and a new row
            // starts at 100, leaving 200.
            if (lineWidth + childWidth <= sizeWidth) {
                lineWidth += childWidth;
                remainingSpace = sizeWidth - lineWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineList.add(childView);
            } else {
                // Avoids recording an empty row when the very first child is already wider than
                // the whole width; that child then gets a row of its own.
                if(lineList.size()!=0){
                    height += lineHeight;
                    lineHeights.add(lineHeight);
                    lineSpaces.add(remainingSpace);
                    lineViews.add(lineList);
                }
                lineWidth = childWidth;
                remainingSpace = sizeWidth - lineWidth;
                lineHeight = childHeight;
                lineList = new ArrayList<>();
                lineList.add(childView);
            }
        }
        // The open line is closed after the loop, because no later child will trigger the wrap
        // branch.
        if (!lineList.isEmpty()) {
            height += lineHeight;
            lineViews.add(lineList);
            lineHeights.add(lineHeight);
            lineSpaces.add(remainingSpace);
        }
        // Width is always the spec size; height is the sum of row heights unless the parent fixed
        // it exactly.
        setMeasuredDimension(sizeWidth, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row count comes from the latest measure pass, so the getters below are only current
        // after a layout.
        mLineCount = lineViews.size();
        mMaxLineViewCount = 0;
        mExpandLineViewCount = 0;
        int top = 0;
        for (int i = 0; i < mLineCount; i++) {
            int left = 0;
            int space = lineSpaces.get(i);
            int height = lineHeights.get(i);
            List<View> views = lineViews.get(i);
            int count = views.size();
            // These counts are rebuilt from zero on every layout pass.
            if (i < maxLine) {
                mMaxLineViewCount += count;//实际被添加到视图的行数对应的标签视图数量
            }
            if (i < mExpandLineCount) {
                mExpandLineViewCount += count;//能展开行数对应的标签视图数量
            }

            float divisionSpace = 0.0f;
            if (isAverageInRow && count > 1) {
                // Leftover width is split into count + 1 equal gaps. Example: 60 left over and 3
                // views gives a 15 gap before each view, with the last 15 left on the right. Rows
                // with one view get no gaps.
                divisionSpace = space * 1.0f / (count + 1);
            }
            for (int j = 0; j < count; j++) {
                View view = views.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

                float spaceHeight = 0.0f;
                if (isAverageInColumn && count > 1) {
                    // The subtraction is done in integers before it becomes a float. Example: a
                    // row 40 high and a 31-high view with no margins gives (40 - 31) / 2 = 4, not
                    // 4.5.
                    spaceHeight = (height - view.getMeasuredHeight() - lp.topMargin - lp.bottomMargin) / 2;
                }
                // Fractional gap and centering offsets are truncated to whole pixels.
                int lc = (int) (left + lp.leftMargin + divisionSpace);
                int tc = (int) (top + lp.topMargin + spaceHeight);
                int rc = lc + view.getMeasuredWidth();
                int bc = tc + view.getMeasuredHeight();
                view.layout(lc, tc, rc, bc);
                // The compound assignment converts the sum back to int on each view, so each view
                // drops the fraction of the gap.
                left += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + divisionSpace;
            }
            // Rows stack with no extra spacing between them.
            top = top + height;

        }
    }

    public List<View> getChildren() {
        return children;
    }

    /**
     * Number of views in the first mExpandLineCount rows (5 by default), as counted by the latest
     * layout.
     */
    public int getExpandLineViewCount() {
        return mExpandLineViewCount;
    }

    public int getLineCount() {
        return mLineCount;
    }

    /**
     * Number of views in the first maxLine rows, as counted by the latest layout.
     */
    public int getMaxLineViewCount() {
        return mMaxLineViewCount;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setMaxLine(int maxLine) {
        // Zero or negative values are ignored, and the new value takes effect at the next layout.
        if (maxLine > 0) {
            this.maxLine = maxLine;
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    private OnTagClickListener mOnTagClickListener;

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        mOnTagClickListener = tagClickListener;
    }

    public void setUnselect(boolean unselect) {
        isUnselect = unselect;
    }

    public interface OnTagClickListener {
        /**
         * position is the index set as the view's tag, and isSelected is the state after the
         * click.
         */
        void onTagClick(View tagView, int position, boolean isSelected);
    }
}
