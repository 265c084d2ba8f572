/*
 * Sizes the pager to the tallest of its pages, so it gets a definite height inside a vertically
 * scrolling parent. Each child is measured with an unbounded height, and the result is capped at
 * the screen height minus topHeight. A new topHeight from setTopHeight is used the next time the
 * view is measured.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;

public class ViewPagerInScrollView extends ViewPager {

    private int topHeight = 0;

    public ViewPagerInScrollView(Context context) {
        super(context);
    }

    public ViewPagerInScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Height is capped at the screen height minus the area above this view
        int maxHeight = DensityUtils.getScreenHeight(getContext()) - topHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
            // Once the tallest page reaches the cap, the rest are not measured. For example, with
            // a 1920px screen and topHeight 400, the cap is 1520, so pages of 800 and 1700 give
            // 1520 and the loop stops.
            if (height >= maxHeight) {
                height = maxHeight;
                break;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        postInvalidate();
    }
}
