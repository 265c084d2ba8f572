/*
 * DrawerLayout subclass whose only change is in measuring: it rewrites both incoming measure specs
 * to EXACTLY before handing them to DrawerLayout, so it can sit in parents that measure with
 * wrap_content or unspecified modes, which DrawerLayout does not accept outside edit mode.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The size each spec carries is kept as is, so an UNSPECIFIED spec, whose size may be 0,
     * becomes an exact measure of that same size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高均按给定尺寸精确测量
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY)
        );
    }
}
