/*
 * Shrinks pages by their distance from the centre, down to minScale at one page away. The
 * horizontal pivot moves toward the centre page, so a shrinking neighbour keeps its inner edge
 * next to it. The vertical pivot always stays at mid-height.
 */
package com.elrivia.juku.libcommonui.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 两侧的页缩小到 minScale，越靠近中间越接近原大小。缩放中心偏向中间页一侧，页与页之间不会拉开空隙。
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        if (position < -1 || position > 1) {
            // A page beyond one page away on the left pivots on its right edge, and one on the
            // right pivots on its left edge, matching where the in-range formula ends.
            page.setPivotX(position < 0 ? width : 0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else {
            // position -1 时以右边为中心，0 时以中间，1 时以左边
            page.setPivotX(width * (0.5f - 0.5f * position));
            // For example, with minScale 0.85 and position 0.5, the scale is 0.925 and the pivot
            // sits at a quarter of the width.
            float scale = minScale + (1 - minScale) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
