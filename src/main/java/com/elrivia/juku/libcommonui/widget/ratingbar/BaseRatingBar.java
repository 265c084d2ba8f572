/*
 * Shows a horizontal row of star views whose fill follows a float rating, and lets touch change
 * that rating. The constructor reads styled attributes, builds the stars in initStars and applies
 * the initial rating through setRating. setRating clamps the value to [minimumStars, numStars],
 * notifies the listener only when the value changes, then calls fillRatingBar to give each
 * StarView its clipped fill. onTouchEvent records the down point and the current rating, then maps
 * drags through handleMoveEvent and quick taps through handleClickEvent. Both use calculateRating
 * to snap the touch position to a multiple of stepSize.
 */
package com.elrivia.juku.libcommonui.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级评分条：一排星星，按 srb_stepSize 显示部分填充，点击/滑动改分并回调 OnRatingChangeListener。
 */
public class BaseRatingBar extends LinearLayout {

    /**
     * Called from setRating after the value has been clamped and found to differ; within this
     * class fromUser is false for the constructor's initial rating and true for touch-driven
     * changes.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars;
    private float minimumStars;
    /**
     * Starts at -1, which lies outside any clamped range, so the constructor's first setRating
     * never matches it and always fills the stars, even for a rating of 0.
     */
    private float rating = -1;
    /**
     * Fraction of one star per step, kept in (0, 1]; for example 0.5 allows half stars.
     */
    private float stepSize;
    /**
     * Zero for width or height means WRAP_CONTENT, so the star sizes itself from the empty
     * drawable in StarView.onMeasure.
     */
    private int starWidth;
    private int starHeight;
    private int starPadding;
    /**
     * When true, onTouchEvent returns false for every event, so the bar only displays the rating.
     */
    private boolean isIndicator;
    private boolean isScrollable;
    private boolean isClickable;
    /**
     * When true, a tap that yields the same rating held at ACTION_DOWN resets the rating to
     * minimumStars.
     */
    private boolean clearRatingEnabled;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    /**
     * The down point and previousRating are captured on ACTION_DOWN; isClickEvent uses the point,
     * and handleClickEvent uses previousRating to decide clearing.
     */
    private float startX;
    private float startY;
    private float previousRating;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * One StarView per star, left to right; star i shows a fill of rating - i.
     */
    protected List<StarView> starViews = new ArrayList<>();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        // A missing attribute gives 5 stars, and any value below 1 is raised to 1.
        numStars = Math.max(1, array.getInt(R.styleable.BaseRatingBar_srb_numStars, 5));
        stepSize = array.getFloat(R.styleable.BaseRatingBar_srb_stepSize, 1f);
        // A step of 0 or below would make calculateRating divide by a non-positive value, and a
        // step above 1 spans more than one star, so both fall back to whole stars.
        if (stepSize <= 0 || stepSize > 1) {
            stepSize = 1f;
        }
        // Clamped to [0, numStars]; for example, 5 stars with srb_minimumStars 7 gives 5.
        minimumStars = Math.max(0, Math.min(numStars, array.getFloat(R.styleable.BaseRatingBar_srb_minimumStars, 0)));
        starPadding = array.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, 0);
        starWidth = array.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, 0);
        starHeight = array.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, 0);
        emptyDrawable = array.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
        if (emptyDrawable == null) {
            emptyDrawable = ContextCompat.getDrawable(context, R.mipmap.rating_off);
        }
        filledDrawable = array.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
        if (filledDrawable == null) {
            filledDrawable = ContextCompat.getDrawable(context, R.mipmap.rating_on);
        }
        isIndicator = array.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, false);
        isScrollable = array.getBoolean(R.styleable.BaseRatingBar_srb_scrollable, true);
        isClickable = array.getBoolean(R.styleable.BaseRatingBar_srb_clickable, true);
        clearRatingEnabled = array.getBoolean(R.styleable.BaseRatingBar_srb_clearRatingEnabled, true);
        float initRating = array.getFloat(R.styleable.BaseRatingBar_srb_rating, 0);
        // Every value is read into fields before the TypedArray is recycled, because it must not
        // be used after recycle.
        array.recycle();

        // Stars must exist before setRating, since fillRatingBar walks starViews.
        initStars();
        setRating(initRating, false);
    }

    private void initStars() {
        // Clears both children and list, so a repeated call does not stack a second row of stars.
        removeAllViews();
        starViews.clear();
        for (int i = 0; i < numStars; i++) {
            StarView starView = new StarView(getContext(), emptyDrawable, filledDrawable);
            LayoutParams params = new LayoutParams(starWidth > 0 ? starWidth : LayoutParams.WRAP_CONTENT,
                    starHeight > 0 ? starHeight : LayoutParams.WRAP_CONTENT);
            starView.setPadding(starPadding, starPadding, starPadding, starPadding);
            addView(starView, params);
            starViews.add(starView);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Example with 5 stars and minimumStars 1: setRating(7) stores 5 and setRating(0) stores 1.
     * The listener runs before the stars repaint, and a call that clamps to the current value does
     * nothing.
     */
    protected void setRating(float rating, boolean fromUser) {
        rating = Math.max(minimumStars, Math.min(numStars, rating));
        if (this.rating == rating) {
            return;
        }
        this.rating = rating;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
        fillRatingBar(rating);
    }

    /**
     * 按分数填充每颗星：整颗的填满，最后一颗按小数部分填一部分
     */
    protected void fillRatingBar(float rating) {
        for (int i = 0; i < starViews.size(); i++) {
            // For rating 2.5, stars 0 and 1 get 1, star 2 gets 0.5 and the rest get 0.
            starViews.get(i).setFilledFraction(Math.max(0, Math.min(1, rating - i)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here and in the branches below leaves the touch to the parent views.
        if (isIndicator) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // Saved before any move changes the rating, so a following tap compares against
                // the value the gesture started with.
                previousRating = rating;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollable) {
                    return false;
                }
                // Stops ancestors from intercepting the rest of the drag, so the rating keeps
                // following the finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                handleMoveEvent(x);
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only within 200 ms and 5 dp of the down point; after a
                // drag, the rating set by the moves stays.
                if (!isClickEvent(startX, startY, event) || !isClickable) {
                    return false;
                }
                handleClickEvent(x);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isClickEvent(float startX, float startY, MotionEvent event) {
        // Milliseconds from ACTION_DOWN to this event.
        float duration = event.getEventTime() - event.getDownTime();
        if (duration > 200) {
            return false;
        }
        // 5 dp in pixels; for example, density 3 gives 15 px.
        float slop = 5 * getResources().getDisplayMetrics().density;
        return Math.abs(startX - event.getX()) <= slop && Math.abs(startY - event.getY()) <= slop;
    }

    private void handleMoveEvent(float eventX) {
        for (int i = 0; i < starViews.size(); i++) {
            View star = starViews.get(i);
            // A finger left of the first star drops the rating to minimumStars.
            if (eventX < star.getLeft() && i == 0) {
                setRating(minimumStars, true);
                return;
            }
            if (eventX >= star.getLeft() && eventX <= star.getRight()) {
                setRating(calculateRating(star, i, eventX), true);
                return;
            }
        }
        // A finger past the right edge of the last star gives a full rating.
        if (!starViews.isEmpty() && eventX > starViews.get(starViews.size() - 1).getRight()) {
            setRating(numStars, true);
        }
    }

    private void handleClickEvent(float eventX) {
        for (int i = 0; i < starViews.size(); i++) {
            View star = starViews.get(i);
            if (eventX >= star.getLeft() && eventX <= star.getRight()) {
                // previousRating is the rating from ACTION_DOWN, so tapping the same spot on an
                // already chosen rating clears it.
                float newRating = calculateRating(star, i, eventX);
                // 再点一下同样的分数就清空（回到最小分）
                if (clearRatingEnabled && previousRating == newRating) {
                    setRating(minimumStars, true);
                } else {
                    setRating(newRating, true);
                }
                return;
            }
        }
    }

    /**
     * 触点在第 index 颗星上的位置换算成分数，向上取到 stepSize 的整数倍
     */
    private float calculateRating(View star, int index, float eventX) {
        // Horizontal position inside the star, as a fraction of its width.
        float fraction = (eventX - star.getLeft()) / (float) star.getWidth();
        // Example with stepSize 0.5, index 2 and fraction 0.3: steps = ceil(0.6) = 1, value = 2 +
        // 0.5 = 2.5. Touching the star's left edge still gives at least one step of that star.
        float steps = (float) Math.ceil(fraction / stepSize);
        float value = index + Math.max(stepSize, Math.min(1f, steps * stepSize));
        // 避免浮点累积误差，比如 3.5000002
        return Math.round(value / stepSize) * stepSize;
    }

    /**
     * 一颗星：先画空心，再按比例裁剪画实心
     */
    protected static class StarView extends View {
        /**
         * When the drawable has a constant state, each star mutates its own new instance, so
         * setBounds and state changes on one star do not affect the others; otherwise the given
         * instance is used.
         */
        private final Drawable emptyDrawable;
        private final Drawable filledDrawable;
        private float filledFraction;

        StarView(Context context, Drawable emptyDrawable, Drawable filledDrawable) {
            super(context);
            this.emptyDrawable = emptyDrawable.getConstantState() != null
                    ? emptyDrawable.getConstantState().newDrawable().mutate() : emptyDrawable;
            this.filledDrawable = filledDrawable.getConstantState() != null
                    ? filledDrawable.getConstantState().newDrawable().mutate() : filledDrawable;
        }

        void setFilledFraction(float fraction) {
            this.filledFraction = fraction;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Desired size is the empty drawable's intrinsic size plus padding, with a negative
            // intrinsic size counted as 0; resolveSize lets exact layout params from starWidth or
            // starHeight win.
            int width = Math.max(0, emptyDrawable.getIntrinsicWidth()) + getPaddingLeft() + getPaddingRight();
            int height = Math.max(0, emptyDrawable.getIntrinsicHeight()) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = getHeight() - getPaddingBottom();
            emptyDrawable.setBounds(left, top, right, bottom);
            emptyDrawable.draw(canvas);
            // A star with no fill draws only the empty drawable.
            if (filledFraction <= 0) {
                return;
            }
            filledDrawable.setBounds(left, top, right, bottom);
            int save = canvas.save();
            // Clips to the left part of the content box; for example, a 40 px content width with
            // fraction 0.5 shows the filled drawable over the left 20 px. The save and restore
            // keep the clip from affecting later drawing.
            canvas.clipRect(left, top, left + (right - left) * filledFraction, bottom);
            filledDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
