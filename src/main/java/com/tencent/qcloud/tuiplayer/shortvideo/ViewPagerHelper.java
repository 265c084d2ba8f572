/*
 * Reaches into a ViewPager2 by reflection for its inner RecyclerView, so callers can drive paging,
 * scroll speed and item animation on it directly. The constructor must read that field
 * successfully. setCurrentItem then sets the page on the pager and also starts a smooth scroll on
 * the inner layout manager toward the same position.
 */
package com.tencent.qcloud.tuiplayer.shortvideo;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

import java.lang.reflect.Field;

public class ViewPagerHelper {

    private RecyclerView            recyclerView;
    private ViewPager2              viewPager;
    private RecyclerView.SmoothScroller smoothScroller;

    public ViewPagerHelper(ViewPager2 viewPager) {
        bindViewPager(viewPager);
    }

    private void bindViewPager(ViewPager2 viewPager) {
        try {
            this.viewPager = viewPager;
            // Reads the private mRecyclerView field. If the field is absent or unreadable, the
            // constructor fails with a RuntimeException wrapping the cause.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            recyclerView = (RecyclerView) field.get(viewPager);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void smoothScrollTo(int position) {
        if (smoothScroller == null) {
            // Built lazily on the first scroll unless setSmoothScroller supplied one. The same
            // instance is reused for later targets.
            smoothScroller = new LinearSmoothScroller(viewPager.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: 25 divided by the screen density, so about 0.052 ms
                    // per pixel at 480 dpi.
                    return 25f / displayMetrics.densityDpi;
                }
            };
        }
        smoothScroller.setTargetPosition(position);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        } else {
            TUIPlayerLog.e("ViewPagerHelper", "RecyclerView not have layerManager, please check params");
        }
    }

    public void setCurrentItem(int position) {
        // The pager jump comes first, then the smooth scroll targets the same position.
        viewPager.setCurrentItem(position);
        smoothScrollTo(position);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    // ViewPager2 目前是RecyclerView包装类，暴露给外部使用
    public RecyclerView getRecyclerView() {
        // recyclerView is assigned in the constructor, so this throws only if reflection returned
        // null.
        if (recyclerView == null) {
            throw new IllegalArgumentException("ViewPagerHelper is not attached, please attached first");
        }
        return recyclerView;
    }

    /**
     * Replaces the scroller used by setCurrentItem. Passing null makes the next scroll build the
     * default one again.
     */
    public void setSmoothScroller(LinearSmoothScroller smoothScroller) {
        this.smoothScroller = smoothScroller;
    }
}
