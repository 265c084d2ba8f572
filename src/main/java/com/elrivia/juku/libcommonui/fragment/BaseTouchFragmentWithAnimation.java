/*
 * Base for panels that slide up from the bottom over the page. initView stops stray touches on the
 * root from reaching views beneath, starts the entry slide on the content view, and wires the
 * outside area and close view to close. close plays the reverse slide and, once it ends, posts the
 * subclass's close event on the default EventBus; the fragment is not removed in this class.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.viewbinding.ViewBinding;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;

import org.greenrobot.eventbus.EventBus;

/**
 * 带动画的Fragment
 */
public abstract class BaseTouchFragmentWithAnimation<T extends ViewBinding> extends BaseViewBindingFragment<T> {
    
    /**
     * Read only in initView, so setBgTransparent must be called before the view is created to take
     * effect.
     */
    private boolean isBgTransparent;

    @Override
    protected void initView() {
        viewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that no child view consumes stop here instead of reaching views
                // underneath the panel.
                return true;
            }
        });

        showAnim();

        if(isBgTransparent){
            viewBinding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }

        if(getTouchOutside()!=null){
            getTouchOutside().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
        }
        
        if(getCloseView()!=null){
            getCloseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
        }
    }
    
    private void showAnim(){
        if(getContentView() == null) return;
        // Moves from one full own height below (Y delta 1.0) to the resting place over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(300);
        getContentView().setAnimation(animation);
    }

    public void close(){
        if(getContentView() == null) return;
        // Reverse of the entry slide: from the resting place to one own height below, over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The event is posted only after the slide finishes, so the panel stays visible
                // until it has moved out.
                postCloseEvent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Drops any entry animation still attached so the exit slide replaces it.
        getContentView().clearAnimation();
        getContentView().setAnimation(animation);
        
    }

    /**
     * The returned object is posted as-is; null means close posts nothing.
     */
    protected abstract Object getCloseEvent();

    private void postCloseEvent(){
        if (getCloseEvent() == null) {
            return;
        }
        EventBus.getDefault().post(getCloseEvent());
    }
    
    public void setBgTransparent(){
        isBgTransparent = true;
    }
    
    /**
     * May return null; then neither slide runs and close does nothing at all, not even posting the
     * event.
     */
    protected abstract View getContentView();

    /**
     * Either this or getTouchOutside may return null to skip wiring that click to close.
     */
    protected abstract View getCloseView();

    protected abstract View getTouchOutside();
}
