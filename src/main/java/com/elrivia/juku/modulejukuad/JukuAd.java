/*
 * Runs a simple ad module in which an open ad is placed as a view inside a host layout and a
 * reward ad is shown in its own activity. init must be called first, because it registers
 * lifecycle callbacks that pause ads when their activity pauses and resume them when it resumes.
 * showOpenAd records which activity and layout hold the open ad so those callbacks can find the
 * view again. loadRewardAd preloads a video ad sized to the screen, and showRewardAd cancels that
 * preload before it hands the ad to the reward activity. destroy removes the lifecycle callbacks.
 */
package com.elrivia.juku.modulejukuad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdModule;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.modulejukuad.ui.JukuAdView;
import com.elrivia.juku.modulejukuad.ui.RewardAdActivity;

import java.lang.ref.WeakReference;

public class JukuAd implements IAdModule {
    /**开屏广告选择展示的Activity*/
    private WeakReference<Activity> weakReferenceOpenAdActivity;
    /**开屏广告选择展示的FrameLayout*/
    private WeakReference<FrameLayout> weakReferenceOpenAdLayout;
    /**注册生命周期回调的Application*/
    private Application lifecycleApplication;
    /**已注册的生命周期回调*/
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void init(Application application, IInitCallback initCallback) {
        // Removing the earlier callbacks first leaves only one set registered after a repeated
        // init; otherwise every pause or resume would reach the ads once for each registration.
        if(lifecycleApplication != null && lifecycleCallbacks != null) {
            lifecycleApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleApplication = application;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The reward activity has its ad paused and resumed directly, whatever open ad is
                // tracked.
                if(activity instanceof RewardAdActivity) {
                    ((RewardAdActivity) activity).resumeAd();
                }

                // An open ad is found only when this activity is the one passed to the latest
                // showOpenAd.
                JukuAdView adView = findAdView(activity);
                if(adView != null) {
                    adView.resumeAd();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if(activity instanceof RewardAdActivity) {
                    ((RewardAdActivity) activity).pauseAd();
                }

                JukuAdView adView = findAdView(activity);
                if(adView != null) {
                    adView.pauseAd();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            // Returns the ad view only when the activity matches, the layout is still referenced
            // and visible, and the layout has exactly one child that is a JukuAdView; for example,
            // once close() has emptied the layout, the child count is 0 and null comes back.
            private JukuAdView findAdView(Activity activity) {
                if(weakReferenceOpenAdActivity == null ||
                        weakReferenceOpenAdLayout == null ||
                        weakReferenceOpenAdActivity.get() != activity) return null;

                FrameLayout llRoot = weakReferenceOpenAdLayout.get();
                if(llRoot == null || llRoot.getVisibility() != View.VISIBLE ||
                        llRoot.getChildCount() != 1) return null;

                View view = llRoot.getChildAt(0);
                if(view == null || !(view instanceof JukuAdView)) return null;

                return (JukuAdView) view;
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Success is reported at once, because no step here reports a failure.
        if(initCallback != null) {
            initCallback.onSuccess();
        }
    }

    @Override
    public void showOpenAd(Activity activity, AdInfo adInfo, FrameLayout openAdLayout, IAdCallback adCallback) {
        // Each call replaces the earlier references, so only the latest open ad is tracked. The
        // references are weak, so they do not keep the activity or layout alive.
        weakReferenceOpenAdActivity = new WeakReference<>(activity);
        weakReferenceOpenAdLayout = new WeakReference<>(openAdLayout);
        // The view is built with the application context, not the activity.
        JukuAdView adView = new JukuAdView(activity.getApplicationContext());
        // With a null layout the view is never attached, and findAdView cannot find it later.
        if(openAdLayout != null) {
            openAdLayout.removeAllViews();
            openAdLayout.addView(adView);
        }
        adView.setAdInfo(adInfo, adCallback, openAdLayout);
    }

    @Override
    public void loadRewardAd(Activity activity, AdInfo adInfo) {
        // Only video ads are preloaded, at the full screen width and height; image ads and a null
        // adInfo do nothing here.
        if(adInfo != null && !adInfo.isImageAd()) {
            //预下载视频
            DataManager.getInstance().preload(adInfo.getAdContent(),
                    DensityUtils.getScreenWidth(activity.getApplicationContext()),
                    DensityUtils.getScreenHeight(activity.getApplicationContext()));
        }
    }

    @Override
    public void showRewardAd(Activity activity, AdInfo adInfo, boolean playLive, IAdRewardCallback adCallback) {
        //取消预加载
        DataManager.getInstance().canclePreload(adInfo.getAdContent());
        // The Intent carries no extras, so the callback and ad info reach the reward activity only
        // through this static call, which is made before the activity starts.
        RewardAdActivity.setData(adCallback, adInfo);
        activity.startActivity(new Intent(activity, RewardAdActivity.class));
    }

    @Override
    public void destroy() {
        // Stops the lifecycle callbacks from reaching any ad; the weak open-ad references are left
        // as they are.
        if(lifecycleApplication != null && lifecycleCallbacks != null) {
            lifecycleApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleApplication = null;
        lifecycleCallbacks = null;
    }
}
