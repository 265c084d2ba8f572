/*
 * CoordinatorLayout that refuses any nested scroll whose axes include horizontal, so only purely
 * vertical nested scrolls reach its behaviors.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Tests the bit rather than equality, so a scroll that declares both axes is refused too.
        if ((axes & SCROLL_AXIS_HORIZONTAL) != 0)
            return false;
        return super.onStartNestedScroll(child, target, axes, type);
    }

}
