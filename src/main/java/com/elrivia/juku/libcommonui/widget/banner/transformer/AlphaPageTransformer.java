/*
 * Fades pages by their distance from the centre. The centre page is fully opaque, and pages one or
 * more pages away are at minAlpha.
 */
package com.elrivia.juku.libcommonui.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 两侧的页透明度降到 minAlpha，越靠近中间越不透明。
 */
public class AlphaPageTransformer implements ViewPager2.PageTransformer {

    private final float minAlpha;

    public AlphaPageTransformer(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(minAlpha);
        } else {
            // For example, with minAlpha 0.5 and position 0.5, the alpha is 0.5 + 0.5 × 0.5 =
            // 0.75.
            page.setAlpha(minAlpha + (1 - minAlpha) * (1 - Math.abs(position)));
        }
    }
}
