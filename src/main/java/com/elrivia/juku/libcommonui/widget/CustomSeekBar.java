/*
 * SeekBar that tracks its own focus and, while focused, draws a full-size rectangle in maskPaint
 * over the normal bar. onFocusChanged records the state and invalidates, so onDraw runs again with
 * it.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * Mirrors the focus state last passed to onFocusChanged; it is separate from the View selected
     * state.
     */
    private boolean isSelected = false;
    private Paint maskPaint;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint = new Paint();
        // Transparent, so the rectangle drawn while focused changes no pixels unless this color is
        // set to something else.
        maskPaint.setColor(Color.TRANSPARENT);
    }

    private int getActivatedColor() {
        int attr = android.R.attr.colorActivatedHighlight;
        int[] attribute = new int[]{attr};
        int activatedColorResId = 0;
        if (getContext().getTheme().resolveAttribute(attr, new TypedValue(), true)) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new TypedValue().data, attribute);
            activatedColorResId = typedArray.getResourceId(0, 0);
        }
        return getResources().getColor(activatedColorResId);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        isSelected = focused;
        // Forces a redraw so the overlay appears or disappears right away.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Drawn after super.onDraw so the rectangle covers the track and thumb.
        super.onDraw(canvas);
        if (isSelected) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
    }
}
