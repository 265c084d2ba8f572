/*
 * A mutable holder that Banner and an indicator share. Banner fills in the look and placement, the
 * indicator's onPageChanged and onPageSelected fill in the count and current position, and Banner
 * reads back the gravity and margins to lay the indicator out. Sizes and margins are in pixels.
 */
package com.elrivia.juku.libcommonui.widget.banner.config;

import android.content.res.Resources;

/**
 * 指示器的配置：总数、当前位置、间距、尺寸颜色、对齐方式和外边距。
 */
public class IndicatorConfig {

    /**
     * Alignment codes for gravity. Banner turns LEFT into START, RIGHT into END, and centres the
     * indicator for any other value.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * The number of pages shown, meaning data pages without the loop copies.
     */
    private int indicatorSize;
    /**
     * A data position, from 0 to indicatorSize minus 1.
     */
    private int currentPosition;
    private int gravity = CENTER;
    private int indicatorSpace;
    private int normalWidth;
    private int selectedWidth;
    private int height;
    private int radius;
    private int normalColor;
    private int selectedColor;
    /**
     * Starts from the no-argument Margins, so it is never null unless setMargins is given null.
     */
    private Margins margins = new Margins();

    /**
     * 指示器外边距（px），默认四边各 5dp
     */
    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins() {
            // Uses the system display density, not a view's context. The extra 0.5f rounds to the
            // nearest pixel, so at density 3 the margin is 16 px.
            this((int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f));
        }

        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }

        /**
         * Values are stored as given, in pixels, with no check for negatives.
         */
        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public void setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public Margins getMargins() {
        return margins;
    }

    public void setMargins(Margins margins) {
        // Stores the reference itself. Later changes to that Margins object show up in this
        // config.
        this.margins = margins;
    }
}
