// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): a simple wheel that shows five rows and is dragged row by row.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /**
     * This stub reports only the idle and dragging states, whereas the library also reports a
     * scrolling state while the wheel keeps moving on its own after release.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * This stub fixes the wheel at five rows, whereas the library lets the number of visible rows
     * be set.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;
    private float selectedTextSize;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    private int itemSpace;
    private boolean curtainEnabled;
    private int curtainColor = 0x22000000;
    private boolean curvedEnabled;
    private int indicatorColor = 0xFFDDDDDD;

    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = textSize;
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> items, int defaultPosition) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(defaultPosition, data.size() - 1));
        requestLayout();
        invalidate();
    }

    /**
     * Selects the first item equal to value; an absent value changes nothing.
     */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            setDefaultPosition(index);
        }
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
            invalidate();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The selected item, or null when the wheel is empty.
     */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(currentPosition);
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
        invalidate();
    }

    public void setCurtainEnabled(boolean curtainEnabled) {
        this.curtainEnabled = curtainEnabled;
        invalidate();
    }

    public void setCurtainColor(int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    /**
     * When curved, rows further from the middle are drawn smaller and fainter.
     */
    public void setCurvedEnabled(boolean curvedEnabled) {
        this.curvedEnabled = curvedEnabled;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        return (int) Math.max(textSize, selectedTextSize) + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        float maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(formatItem(item)));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        paint.setColor(indicatorColor);
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);

        int half = VISIBLE_ITEMS / 2;
        // Rows past either end are skipped, so the list never wraps, whereas the library can wrap
        // around when its cyclic mode is on.
        for (int i = -half - 1; i <= half + 1; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight + dragOffset;
            int distance = Math.abs(i);
            float size = i == 0 ? selectedTextSize : textSize;
            if (curvedEnabled && distance > 0) {
                // Curving here only shrinks and fades the outer rows, whereas the library's curved
                // wheel turns its rows in 3D.
                size = size * (1f - 0.12f * distance);
            }
            paint.setTextSize(size);
            paint.setColor(i == 0 ? selectedTextColor : textColor);
            if (curvedEnabled && distance > 0) {
                paint.setAlpha(Math.max(60, 255 - 70 * distance));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(formatItem(data.get(position)), centerX, baseline, paint);
        }
    }

    /**
     * Dragging moves the selection one row per row height; on release the wheel settles on the
     * row in the middle and reports it through onWheelSelected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > itemHeight / 2f && currentPosition > 0) {
                    currentPosition--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && currentPosition < data.size() - 1) {
                    currentPosition++;
                    dragOffset += itemHeight;
                }
                dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
                if (listener != null) {
                    listener.onWheelScrolled(this, (int) dragOffset);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the middle row with no fling, whereas the
                // library's wheel keeps scrolling with momentum after a fast swipe before it
                // settles.
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
