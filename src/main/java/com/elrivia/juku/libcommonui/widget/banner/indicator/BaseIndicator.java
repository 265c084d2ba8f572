/*
 * Base view for Banner's page indicators. It keeps an IndicatorConfig, which Banner fills in and
 * lays out from, and an anti-aliased paint for drawing. Banner calls onPageChanged when the data
 * or the indicator changes, and onPageSelected when a scroll selects a page. Both calls store the
 * new state in the config before asking for a redraw.
 */
package com.elrivia.juku.libcommonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elrivia.juku.libcommonui.widget.banner.config.IndicatorConfig;

/**
 * 指示器基类：持有配置和画笔，Banner 翻页时更新总数和当前位置并重绘。具体样式由子类在 onDraw 里画。
 */
public class BaseIndicator extends View {

    /**
     * Created once per indicator. Banner's setIndicator writes into this same object rather than
     * replacing it.
     */
    protected IndicatorConfig config;
    protected Paint mPaint;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config = new IndicatorConfig();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
    }

    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    /**
     * 数据变化：总数和当前位置都可能变，尺寸要重新测量
     */
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        // requestLayout comes before invalidate because a new count can change how wide the
        // indicator needs to be.
        requestLayout();
        invalidate();
    }

    /**
     * Only redraws. The count is unchanged, so no new measure pass is needed.
     */
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        invalidate();
    }
}
