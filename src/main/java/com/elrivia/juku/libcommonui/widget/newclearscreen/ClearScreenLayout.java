/*
 * Slide-to-clear container. onInterceptTouchEvent watches for a horizontal move in the allowed
 * direction and takes over the gesture. onTouchEvent then drags every registered view by one
 * shared translationX, clamped between 0 and the cleared offset. On release, finishDrag picks a
 * target by fling speed or by whether a third of the width was passed, and animateTo slides there;
 * only a finished, uncancelled animation commits isCleared and notifies. curOffset is the shared
 * state: setOffset writes it to all views, and views added later start at it.
 */
package com.elrivia.juku.libcommonui.widget.newclearscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.elrivia.juku.libcommonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右滑动清屏的容器：横向拖动时，addClearViews 加入的 view（以及布局里 layout_dragEnable=true 的子 view）
 * 跟手平移；松手后超过三分之一宽度或快速甩动就整体移出屏幕（清屏），否则回到原位。清屏状态下反方向滑动恢复。
 * 滑动完成后回调 OnSlideClearListener；clearWithoutAnim/restoreWithoutAnim 直接切换状态，不回调。
 */
public class ClearScreenLayout extends FrameLayout {

    public interface OnSlideClearListener {
        void onCleared();

        void onRestored();
    }

    private static final int ANIM_DURATION = 250;
    /**
     * A fling threshold in dp per second, converted to pixels in the constructor.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    /**
     * Every view in this list is moved together; duplicates are skipped in addClearViews.
     */
    private final List<View> clearViews = new ArrayList<>();
    private SlideDirection slideDirection = SlideDirection.RIGHT;
    private OnSlideClearListener onSlideClearListener;
    private int touchSlop;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    private boolean isCleared;
    private boolean isDragging;
    private float downX;
    private float downY;
    /**
     * startOffset is the offset when a drag began, and moved distance is measured from it;
     * curOffset is the value last applied.
     */
    private float startOffset;
    private float curOffset;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearScreenLayout);
        // Multiplies the system touch slop: a sensitivity of 2 doubles the distance needed before
        // a drag starts.
        float sensitivity = array.getFloat(R.styleable.ClearScreenLayout_touch_slop_sensitivity, 1f);
        array.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = (int) (configuration.getScaledTouchSlop() * sensitivity);
        // With density 3, 400dp/s becomes 1200 px/s.
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only XML children marked dragEnable are registered here; views added later have to be
        // passed to addClearViews.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).dragEnable) {
                addClearViews(child);
            }
        }
    }

    public void addClearViews(View... views) {
        for (View view : views) {
            if (!clearViews.contains(view)) {
                clearViews.add(view);
                // A new view takes the current offset, so one added while cleared starts
                // off-screen with the rest.
                view.setTranslationX(curOffset);
            }
        }
    }

    public void setSlideDirection(SlideDirection slideDirection) {
        this.slideDirection = slideDirection;
    }

    public void setOnSlideListener(OnSlideClearListener onSlideClearListener) {
        this.onSlideClearListener = onSlideClearListener;
    }

    /**
     * Cancels any slide first, so its updates cannot move the views back; no listener call is
     * made.
     */
    public void clearWithoutAnim() {
        cancelAnim();
        isCleared = true;
        setOffset(getClearedOffset());
    }

    public void restoreWithoutAnim() {
        cancelAnim();
        isCleared = false;
        setOffset(0);
    }

    /**
     * 清屏后 view 所在的位置：向左清就在左边一屏外，向右清就在右边一屏外
     */
    private float getClearedOffset() {
        // Based on the current width, so it is 0 before the first layout.
        return slideDirection == SlideDirection.LEFT ? -getWidth() : getWidth();
    }

    private void setOffset(float offset) {
        curOffset = offset;
        for (View view : clearViews) {
            view.setTranslationX(offset);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度变了（如横竖屏）时，清屏状态的 view 要跟着移到新的屏幕外
        if (isCleared && !isDragging) {
            setOffset(getClearedOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With nothing to move, touches pass through to the children untouched.
        if (!isEnabled() || clearViews.isEmpty()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is not stolen on DOWN, so children still receive taps.
                downX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over only when horizontal motion passes the slop, beats the vertical
                // motion and points in a valid direction; after that, the events come to
                // onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && isValidDirection(dx)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 未清屏时只响应朝清屏方向的滑动，清屏时只响应反方向的滑动
     */
    private boolean isValidDirection(float dx) {
        // With RIGHT and not cleared, dx > 0 is valid; once cleared, only dx < 0 is. LEFT mirrors
        // this.
        boolean towardsClear = slideDirection == SlideDirection.LEFT ? dx < 0 : dx > 0;
        return isCleared != towardsClear;
    }

    private void startDrag(MotionEvent ev) {
        cancelAnim();
        isDragging = true;
        // downX is reset to the current point so the offset grows from here rather than jumping by
        // the slop distance.
        downX = ev.getX();
        startOffset = curOffset;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || clearViews.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The tracker is created lazily per gesture and only sees the events that reach
        // onTouchEvent.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here when no child consumed it; returning true keeps the later
                // events coming.
                downX = event.getX();
                downY = event.getY();
                isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && isValidDirection(dx)) {
                        startDrag(event);
                    }
                }
                if (isDragging) {
                    // The offset is measured from the drag start, so a drag begun while cleared
                    // starts from the off-screen offset.
                    float offset = startOffset + event.getX() - downX;
                    float cleared = getClearedOffset();
                    // 限制在 [原位, 清屏位] 之间
                    offset = Math.max(Math.min(offset, Math.max(0, cleared)), Math.min(0, cleared));
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Units of 1000 give pixels per second, matching minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    finishDrag(velocityTracker.getXVelocity());
                }
                isDragging = false;
                // Recycled after every UP or CANCEL; the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(float velocityX) {
        float cleared = getClearedOffset();
        float moved = Math.abs(curOffset - startOffset);
        // A fling counts only in the valid direction. Otherwise, with width 1080, a move over 360
        // switches the state, and a shorter one springs back.
        boolean fling = Math.abs(velocityX) > minFlingVelocity && isValidDirection(velocityX);
        boolean switchState = fling || moved > getWidth() / 3f;
        // If the state switches, the target is the opposite of the current state; if not, it stays
        // the same, for example a short drag while not cleared returns to 0.
        final boolean toCleared = switchState != isCleared;
        animateTo(toCleared ? cleared : 0, toCleared);
    }

    private void animateTo(float target, final boolean toCleared) {
        cancelAnim();
        // Animates from wherever the finger left the views.
        animator = ValueAnimator.ofFloat(curOffset, target);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Cancelling a ValueAnimator also calls onAnimationEnd; this flag keeps a cancelled
            // slide from committing state or calling the listener.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                // The listener is called only on a real change, so a slide that snaps back stays
                // silent.
                boolean changed = toCleared != isCleared;
                isCleared = toCleared;
                if (changed && onSlideClearListener != null) {
                    if (toCleared) {
                        onSlideClearListener.onCleared();
                    } else {
                        onSlideClearListener.onRestored();
                    }
                }
            }
        });
        animator.start();
    }

    private void cancelAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running slide when the view leaves the window.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get this class's params, so layout_dragEnable is read from XML.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Converts other params while keeping the margins and gravity they carry.
        if (lp instanceof FrameLayout.LayoutParams) {
            return new LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Plain FrameLayout params fail this check, so addView converts them through
        // generateLayoutParams; the dragEnable flag then stays false.
        return p instanceof LayoutParams;
    }

    /**
     * 子 view 布局参数：layout_dragEnable=true 的子 view 会跟随清屏滑动
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Read only in onFinishInflate; setting it on a child afterwards has no effect.
         */
        public boolean dragEnable;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.ClearScreenLayout_Layout);
            dragEnable = array.getBoolean(R.styleable.ClearScreenLayout_Layout_layout_dragEnable, false);
            array.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
