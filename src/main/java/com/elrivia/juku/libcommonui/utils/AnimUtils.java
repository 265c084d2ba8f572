/*
 * Builds linear ObjectAnimators for scale, translation, alpha and rotation, each with its own
 * duration and start delay. showLikeAnim adds a heart ImageView at a touch point and runs several
 * of these together in one AnimatorSet. The start delays stagger the phases: pop in, settle, then
 * rise while growing and fading. The image is removed when the set ends.
 */
package com.elrivia.juku.libcommonui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;

public final class AnimUtils {

    /**
     * The 300x300 px image is placed so its horizontal centre is at the touch x and its bottom
     * edge at the touch y (left = x - 150, top = y - 300). Timeline: 0–100 ms it scales 2 → 0.9
     * and fades in, and 150–200 ms it scales to 1. From 400 ms it rises 600 px until 1200 ms,
     * fades out by 700 ms and scales to 3 by 1100 ms. The rotation has zero duration and delay, so
     * it jumps at once to an angle from Tools.getRandomNum(-30, 30).
     */
    public static void showLikeAnim(ViewGroup rootView, MotionEvent event) {
        ImageView imageView = new ImageView(rootView.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(300, 300);
        layoutParams.leftMargin = (int) event.getX() - 150;
        layoutParams.topMargin = (int) event.getY() - 300;
        imageView.setImageDrawable(rootView.getContext().getResources().getDrawable(R.mipmap.ic_heart));
        imageView.setLayoutParams(layoutParams);
        rootView.addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(imageView, 0, 0, Tools.getRandomNum(-30, 30)))
                .with(alpha(imageView, 0f, 1f, 100, 0))
                .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(imageView, 0f, -600f, 800, 400))
                .with(alpha(imageView, 1f, 0f, 300, 400))
                .with(scale(imageView, "scaleX", 1f, 3f, 700, 400))
                .with(scale(imageView, "scaleY", 1f, 3f, 700, 400));

        animatorSet.start();

        // The listener is added after start() but still fires, because the set runs until its
        // longest child ends at 1200 ms. removeViewInLayout removes the view without requesting a
        // new layout pass.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rootView.removeViewInLayout(imageView);
            }
        });
    }

    /**
     * scaleType is the animated property name, such as "scaleX" or "scaleY". The value moves
     * linearly from initScale to targetScale after the delay.
     */
    public static ObjectAnimator scale(View target, String scaleType, float initScale, float targetScale, long duration, long delay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(target, scaleType, new float[]{initScale, targetScale});
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return scale;
    }

    public static ObjectAnimator translationX(View view, float start, float end, long duration, long delay) {
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationX", new float[]{start, end});
        move.setInterpolator(new LinearInterpolator());
        move.setStartDelay(delay);
        move.setDuration(duration);
        return move;
    }

    public static ObjectAnimator translationY(View view, float start, float end, long duration, long delay) {
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", new float[]{start, end});
        move.setInterpolator(new LinearInterpolator());
        move.setStartDelay(delay);
        move.setDuration(duration);
        return move;
    }

    public static ObjectAnimator alpha(View view, float start, float end, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{start, end});
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * With one value, rotation animates from the view's current rotation to that value. The
     * interpolator returns its input, which makes the motion linear like the other helpers.
     */
    public static ObjectAnimator rotation(View view, long duration, long delay, float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", values);
        rotation.setDuration(duration);
        rotation.setStartDelay(delay);
        rotation.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float i) {
                return i;
            }
        });
        return rotation;
    }

}
