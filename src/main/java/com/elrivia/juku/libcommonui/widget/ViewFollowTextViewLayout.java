/*
 * Lays out two children so that the second follows the text of the first, a TextView. It sits
 * beside the text when both fit on one row, after the end of the last line when that line leaves
 * room, or below the text otherwise. onMeasure and onLayout repeat the same width test on measured
 * sizes. With another child count, or a first child that is not a TextView, onMeasure takes the
 * spec sizes and onLayout places nothing.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewFollowTextViewLayout extends ViewGroup {

    private static final int CHILD_COUNT = 2;

    public ViewFollowTextViewLayout(Context context) {
        this(context, null);
    }

    public ViewFollowTextViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFollowTextViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * checkLayoutParams rejects plain LayoutParams, so addView converts them here and the
     * MarginLayoutParams casts below hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() == CHILD_COUNT && getChildAt(0) instanceof TextView) {
            TextView tvText = (TextView) getChildAt(0);
            // measureChild gives each child the parent's full specs and ignores margins; the
            // TextView is measured first so its Layout exists for getLineWidth.
            measureChild(tvText, widthMeasureSpec, heightMeasureSpec);
            int childWidth = tvText.getMeasuredWidth();
            int childHeight = tvText.getMeasuredHeight();
            View secondChild = getChildAt(1);
            measureChild(secondChild, widthMeasureSpec, heightMeasureSpec);
            int secondViewWidth = secondChild.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = secondChild.getLayoutParams();
            int secondViewHeight = secondChild.getMeasuredHeight();
            // Example: wSize 300, second child 40 wide, leftMargin 8. A text 100 wide gives 148,
            // which fits, so the width shrinks to 148; a text 280 wide gives 328 and goes to the
            // last-line test.
            if (childWidth + secondViewWidth + ((MarginLayoutParams) layoutParams).leftMargin > wSize) {
                int textWidth = getLineWidth(tvText, tvText.getLineCount() - 1);
                if (textWidth + secondViewWidth + ((MarginLayoutParams) layoutParams).leftMargin > wSize) {
                    // Height grows only when even the last line leaves no room; otherwise it stays
                    // the text's height.
                    childHeight += secondViewHeight + ((MarginLayoutParams) layoutParams).topMargin;
                }
            } else {
                wSize = childWidth + secondViewWidth + ((MarginLayoutParams) layoutParams).leftMargin;
            }
            setMeasuredDimension(wSize, childHeight);
        } else {
            setMeasuredDimension(wSize, hSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == CHILD_COUNT) {
            if (getChildAt(0) instanceof TextView) {
                int wSize = r - l;
                TextView textView = (TextView) getChildAt(0);
                int childWidth = textView.getMeasuredWidth();
                int childHeight = textView.getMeasuredHeight();
                textView.layout(0, 0, childWidth, childHeight);
                View secondChild = getChildAt(1);
                int secondViewWidth = secondChild.getMeasuredWidth();
                LayoutParams layoutParams = secondChild.getLayoutParams();
                int secondViewHeight = secondChild.getMeasuredHeight();

                if (childWidth + secondViewWidth + ((MarginLayoutParams) layoutParams).leftMargin > wSize) {
                    int textWidth = getLineWidth(textView, textView.getLineCount() - 1);
                    int left = 0;
                    int top = childHeight + ((MarginLayoutParams) layoutParams).topMargin;
                    if (textWidth + secondViewWidth + ((MarginLayoutParams) layoutParams).leftMargin <= wSize) {
                        left = textWidth + ((MarginLayoutParams) layoutParams).leftMargin;
                        top = childHeight - secondViewHeight;
                    }
                    secondChild.layout(left, top, left + secondViewWidth, top + secondViewHeight);
                } else {
                    int left = childWidth + ((MarginLayoutParams) layoutParams).leftMargin;
                    // On one row the child is centred on the text's height.
                    int top = (childHeight - secondViewHeight) / 2;
                    secondChild.layout(left, top, left + secondViewWidth, top + secondViewHeight);
                }
            }
        }
    }

    private int getLineWidth(TextView textView, int line) {
        Layout layout = textView.getLayout();
        int lineCount = textView.getLineCount();
        if (layout != null && line >= 0 && line < lineCount) {
            // Rounds to the nearest pixel; returns 0 with no Layout yet or an out-of-range line,
            // such as -1 for a text with no lines.
            return (int) (layout.getLineWidth(line) + 0.5);
        }
        return 0;
    }
}
