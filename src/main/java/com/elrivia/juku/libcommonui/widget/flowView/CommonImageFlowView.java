/*
 * Handles touch itself to make a draggable floating icon. DOWN records the raw pointer position
 * and the view's current X/Y. MOVE becomes a drag once past the touch slop and then sets X/Y
 * clamped inside the parent. UP either animates the view to the nearer side edge or, if there was
 * no drag, fires the click callback. Position is changed through setX/setY, not through layout
 * params. Subclasses extend init to set the icon and edge distance.
 */
package com.elrivia.juku.libcommonui.widget.flowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮图标：跟手拖动，松手后贴到左右较近的一边（离边 marginEdge 像素）；没拖动的点击回调 IClickListener。
 * 子类在 init 里设置图标和贴边距离。
 */
public class CommonImageFlowView extends AppCompatImageView {

    public interface IClickListener {
        void onClick();
    }

    private IClickListener clickListener;
    private int marginEdge;
    /**
     * Read in init; a subclass that overrides init without calling super leaves it at 0, so any
     * movement counts as a drag.
     */
    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    /**
     * Separates a click from a drag for the current gesture; it is reset on every DOWN, UP and
     * CANCEL.
     */
    private boolean isDragging;

    public CommonImageFlowView(Context context) {
        super(context);
        init();
    }

    public CommonImageFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonImageFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        // The system touch slop is scaled to the screen density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setFloatViewListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMarginEdge(int marginEdge) {
        this.marginEdge = marginEdge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent supplies the bounds for clamping and the width for the edge snap.
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a snap that is still running, so the view stays under the finger rather
                // than sliding away.
                animate().cancel();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The start position is taken from the current X/Y, so a drag continues from
                // wherever the last snap left the view.
                downX = getX();
                downY = getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves; local coordinates
                // would shift along with it.
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts once either axis moves past the slop, and is not undone for the
                // rest of the gesture.
                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = true;
                    if (getParent() != null) {
                        // Keeps a scrolling parent from taking over the gesture once dragging
                        // begins.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (isDragging && parent != null) {
                    // The position is clamped to stay fully inside the parent: with a parent 1080
                    // wide and a view 100 wide, x stays within 0 to 980.
                    float x = Math.max(0, Math.min(parent.getWidth() - getWidth(), downX + dx));
                    float y = Math.max(0, Math.min(parent.getHeight() - getHeight(), downY + dy));
                    setX(x);
                    setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    moveToEdge(parent);
                } else if (clickListener != null) {
                    clickListener.onClick();
                }
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // A cancelled drag still snaps to an edge but never counts as a click.
                    moveToEdge(parent);
                }
                isDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 贴到离中心更近的左边或右边
     */
    private void moveToEdge(View parent) {
        if (parent == null) {
            return;
        }
        // Compares the view's center with the parent's center. With a parent 1080 wide, a view 100
        // wide at x 600 has center 650, which is more than 540, so it goes right.
        boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        float targetX = toLeft ? marginEdge : parent.getWidth() - getWidth() - marginEdge;
        // Only X is animated; the Y set during the drag stays.
        animate().x(targetX).setDuration(200).start();
    }
}
