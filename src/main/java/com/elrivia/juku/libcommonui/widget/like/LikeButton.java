/*
 * Like toggle built as a FrameLayout of three stacked children: CircleView, then DotsView, then
 * the icon on top. init reads the attributes, picks the drawables (explicit ones, or a default
 * pair chosen by icon type) and sizes the children. A click flips isChecked, swaps the icon, calls
 * the listener, then either plays a four-part animation (for liked) or resets the effect views
 * (for unliked). Any running animation is cancelled before each state change, and its cancel
 * listener resets the effect views.
 */
package com.elrivia.juku.libcommonui.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonui.R;

/**
 * 点赞/收藏按钮：点击在已赞和未赞之间切换，换对应图标，变为已赞时播放扩散圆和圆点动画，并回调 OnLikeListener。
 * setLiked 只改状态和图标，不回调也不播动画。
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private ImageView icon;
    private DotsView dots;
    private CircleView circle;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    private OnLikeListener likeListener;
    private boolean isChecked;
    /**
     * Separate from the View's own enabled state; it only gates onClick and is set from the
     * is_enabled attribute.
     */
    private boolean isEnabled = true;
    /**
     * The most recent like animation, kept so that a later click or setLiked can cancel it.
     */
    private AnimatorSet animatorSet;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Lets children draw outside this layout's bounds.
        setClipChildren(false);
        circle = new CircleView(getContext());
        dots = new DotsView(getContext());
        icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LikeButton, defStyle, 0);
        // -1 means unset: all three children then fill the button instead of getting fixed sizes.
        int iconSize = array.getDimensionPixelSize(R.styleable.LikeButton_icon_size, -1);
        // The effect views are this many times the icon size. With the default 3, a 24px icon gets
        // 72px circle and dots views.
        float animScaleFactor = array.getFloat(R.styleable.LikeButton_anim_scale_factor, 3f);
        int likeColor = ContextCompat.getColor(getContext(), R.color.like_color);
        circle.setStartColor(array.getColor(R.styleable.LikeButton_circle_start_color, likeColor));
        circle.setEndColor(array.getColor(R.styleable.LikeButton_circle_end_color, likeColor));
        dots.setColors(array.getColor(R.styleable.LikeButton_dots_primary_color, likeColor),
                array.getColor(R.styleable.LikeButton_dots_secondary_color, ContextCompat.getColor(getContext(), R.color.text_gold)));
        // The icon type is stored as an ordinal; the default is the Heart ordinal.
        int iconType = array.getInt(R.styleable.LikeButton_icon_type, IconType.Heart.ordinal());
        likeDrawable = array.getDrawable(R.styleable.LikeButton_like_drawable);
        unLikeDrawable = array.getDrawable(R.styleable.LikeButton_unlike_drawable);
        // 没有指定图标时按图标类型取默认的一对
        if (likeDrawable == null) {
            likeDrawable = ContextCompat.getDrawable(getContext(), getLikeRes(iconType));
        }
        if (unLikeDrawable == null) {
            unLikeDrawable = ContextCompat.getDrawable(getContext(), getUnlikeRes(iconType));
        }
        isEnabled = array.getBoolean(R.styleable.LikeButton_is_enabled, true);
        boolean liked = array.getBoolean(R.styleable.LikeButton_liked, false);
        array.recycle();

        // Children are added with the effect views first, so the icon draws above them.
        if (iconSize > 0) {
            int animSize = (int) (iconSize * animScaleFactor);
            addView(circle, new LayoutParams(animSize, animSize, Gravity.CENTER));
            addView(dots, new LayoutParams(animSize, animSize, Gravity.CENTER));
            addView(icon, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        } else {
            addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // The initial state from XML is applied without callback or animation.
        setLiked(liked);
        setOnClickListener(this);
    }

    private static int getLikeRes(int iconType) {
        // Thumb and Star each get their own pair; any other ordinal falls back to the default
        // pair, here and in getUnlikeRes.
        if (iconType == IconType.Thumb.ordinal()) {
            return R.mipmap.comment_liked_ic;
        } else if (iconType == IconType.Star.ordinal()) {
            return R.mipmap.ic_red_collect;
        }
        return R.mipmap.ic_red_liked;
    }

    private static int getUnlikeRes(int iconType) {
        if (iconType == IconType.Thumb.ordinal()) {
            return R.mipmap.comment_unlike_ic;
        } else if (iconType == IconType.Star.ordinal()) {
            return R.mipmap.ic_gray_collect;
        }
        return R.mipmap.ic_white_like;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled) {
            return;
        }
        // The state and icon change before the listener runs, so the callbacks see the new state.
        isChecked = !isChecked;
        icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
        // Cancelling triggers the set's cancel listener, which resets the effect views before a
        // new animation starts.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Only a change to liked animates; a change to unliked just clears any leftover effect.
        if (isChecked) {
            playLikeAnim();
        } else {
            resetAnimViews();
        }
    }

    private void playLikeAnim() {
        // The icon starts at scale 0 and stays hidden until its delayed scale animator begins.
        icon.animate().cancel();
        icon.setScaleX(0f);
        icon.setScaleY(0f);
        circle.setInnerCircleRadiusProgress(0f);
        circle.setOuterCircleRadiusProgress(0f);
        dots.setCurrentProgress(0f);

        // Timeline: the outer circle runs 0–250ms, the inner circle 200–400ms, the icon 250–600ms
        // and the dots 50–950ms. Starting at 0.1 makes the circle visible at once while the inner
        // radius is still 0.
        ValueAnimator outerCircle = ValueAnimator.ofFloat(0.1f, 1f);
        outerCircle.setDuration(250);
        outerCircle.setInterpolator(new DecelerateInterpolator());
        outerCircle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circle.setOuterCircleRadiusProgress((float) animation.getAnimatedValue());
            }
        });

        // The inner radius starts at 200ms and reaches 1 like the outer one, which hollows the
        // disc into a ring that finally vanishes.
        ValueAnimator innerCircle = ValueAnimator.ofFloat(0.1f, 1f);
        innerCircle.setDuration(200);
        innerCircle.setStartDelay(200);
        innerCircle.setInterpolator(new DecelerateInterpolator());
        innerCircle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circle.setInnerCircleRadiusProgress((float) animation.getAnimatedValue());
            }
        });

        // Overshoot with tension 4 pushes the scale past 1 before it settles at 1.
        ValueAnimator iconScale = ValueAnimator.ofFloat(0.2f, 1f);
        iconScale.setDuration(350);
        iconScale.setStartDelay(250);
        iconScale.setInterpolator(new OvershootInterpolator(4f));
        iconScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                icon.setScaleX(scale);
                icon.setScaleY(scale);
            }
        });

        // The dots end at progress 1, which DotsView does not draw, so they vanish when the
        // animation finishes.
        ValueAnimator dotsProgress = ValueAnimator.ofFloat(0f, 1f);
        dotsProgress.setDuration(900);
        dotsProgress.setStartDelay(50);
        dotsProgress.setInterpolator(new DecelerateInterpolator());
        dotsProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dots.setCurrentProgress((float) animation.getAnimatedValue());
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(outerCircle, innerCircle, iconScale, dotsProgress);
        // Only a cancel needs the reset: a normal finish already leaves the circle hidden, the
        // dots hidden and the icon at scale 1.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                resetAnimViews();
            }
        });
        animatorSet.start();
    }

    private void resetAnimViews() {
        circle.setInnerCircleRadiusProgress(0f);
        circle.setOuterCircleRadiusProgress(0f);
        dots.setCurrentProgress(0f);
        icon.setScaleX(1f);
        icon.setScaleY(1f);
    }

    /**
     * Also cancels any running animation, so a half-played effect does not linger after an outside
     * state change.
     */
    public void setLiked(boolean status) {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        isChecked = status;
        icon.setImageDrawable(status ? likeDrawable : unLikeDrawable);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }
}
