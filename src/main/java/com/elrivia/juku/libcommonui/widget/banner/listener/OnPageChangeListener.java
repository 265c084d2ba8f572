/*
 * Callbacks from Banner for page scroll, selection and scroll state. Position arguments are always
 * data positions.
 */
package com.elrivia.juku.libcommonui.widget.banner.listener;

/**
 * Banner 翻页回调，position 都是数据里的真实位置（不含循环时首尾补的页）。
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * Receives ViewPager2's scroll state constants, forwarded unchanged.
     */
    void onPageScrollStateChanged(int state);
}
