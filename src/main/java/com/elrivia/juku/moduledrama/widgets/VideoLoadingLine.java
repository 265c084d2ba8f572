/*
 * Loading indicator that inflates its layout and starts a looping pulse on the loading view as
 * soon as it is constructed. Callers stop the pulse with stopAnimation and can restart it with
 * startAnimation.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.elrivia.juku.moduledrama.databinding.LayoutVideoLoadingBinding;

public class VideoLoadingLine extends FrameLayout {

    private LayoutVideoLoadingBinding binding;

    public VideoLoadingLine(Context context) {
        super(context);
        initView();
    }

    public VideoLoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLoadingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = LayoutVideoLoadingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        startAnimation();
    }

    public void startAnimation() {
        ScaleAnimation scaleAnimation;
        // Scales only horizontally, from 30% to full width around the view's centre, while the
        // height factor stays 1.0.
        scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Fades from full opacity to 20% over the same cycle.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.2f);

        // Each child loops forever and restarts from its start values rather than reversing, since
        // the repeat mode is left at its default.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);//是否共享动画插值器
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        // AnimationSet passes its duration to both children, so each pulse lasts 500 ms.
        animationSet.setDuration(500);
        binding.loadingView.startAnimation(animationSet);
    }

    public void stopAnimation() {
        // Removing the set returns the view to its unanimated scale and alpha.
        binding.loadingView.clearAnimation();
    }
}
