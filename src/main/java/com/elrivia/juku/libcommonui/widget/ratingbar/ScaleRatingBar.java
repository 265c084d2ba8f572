/*
 * Adds a pop effect to the rating bar: when the rating rises, each newly filled star jumps to 1.2x
 * and scales back to normal, one after another.
 */
package com.elrivia.juku.libcommonui.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 改分时星星有缩放动画的评分条：新点亮的星星先放大再回弹。
 */
public class ScaleRatingBar extends BaseRatingBar {

    private static final long ANIM_DURATION = 150;
    /**
     * Rating from the previous fill. It keeps the value written during the base constructor, so a
     * non-zero initial rating also animates its stars.
     */
    private float lastRating;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void fillRatingBar(float rating) {
        super.fillRatingBar(rating);
        if (starViews == null) {
            return;
        }
        for (int i = 0; i < starViews.size(); i++) {
            // 只让这次新变亮的星星动
            if (i < Math.ceil(rating) && i >= Math.ceil(lastRating)) {
                final View star = starViews.get(i);
                star.animate().cancel();
                star.setScaleX(1.2f);
                star.setScaleY(1.2f);
                // Each star starts 50 ms after the previous one. For example, going from 1 to 3.5
                // animates stars 1, 2 and 3 with delays of 0, 50 and 100 ms. A falling rating
                // animates nothing.
                star.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).setStartDelay(ANIM_DURATION / 3 * (i - (long) Math.ceil(lastRating))).start();
            }
        }
        lastRating = rating;
    }
}
