/*
 * Shows a rewarded ad full screen and passes its events on to a callback supplied by the caller.
 * The caller stores the callback and ad data in static fields through setData before the activity
 * starts. initView gives that ad data to the ad view and wraps the stored callback, which receives
 * null instead of the ad view for every event that carries a view. A close event finishes the
 * activity, and onDestroy clears both fields and closes the ad view, so setData is needed again
 * before each launch.
 */
package com.elrivia.juku.modulejukuad.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonui.activities.BaseViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulejukuad.databinding.ActivityRewardAdBinding;

public class RewardAdActivity extends BaseViewBindingActivity<ActivityRewardAdBinding>{

    /**
     * Static so that setData can fill it before the activity exists; the wrapper in initView reads
     * it and onDestroy clears it.
     */
    private static IAdRewardCallback rewardCallback;
    private static AdInfo rewardAdInfo;


    @Override
    protected ActivityRewardAdBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityRewardAdBinding.inflate(inflater);
    }


    @Override
    protected void initView() {
        // Each event checks the callback, since it is null if setData was never called or was
        // given null.
        viewBinding.adView.setAdInfo(rewardAdInfo, new IAdRewardCallback() {
            @Override
            public void onReward(String point) {
                if(rewardCallback != null){
                    rewardCallback.onReward(point);
                }
            }

            @Override
            public void onShow(View adView) {
                if(rewardCallback != null){
                    rewardCallback.onShow(null);
                }
            }

            @Override
            public void onClick(View adView) {
                if(rewardCallback != null){
                    rewardCallback.onClick(null);
                }
                ViewClickHookAop.trackViewOnClick(adView);
            }

            @Override
            public void onClose(View adView, String point) {
                if(rewardCallback != null){
                    rewardCallback.onClose(null, point);
                }

                //关闭自身
                finish();

            }

            @Override
            public void onLoad(View adView) {
                if(rewardCallback != null){
                    rewardCallback.onLoad(null);
                }
            }

            @Override
            public void onError(String msg) {
                if(rewardCallback != null){
                    rewardCallback.onError(null);
                }
            }
        },null);


    }


    @Override
    protected void onDestroy() {
        rewardCallback = null;
        rewardAdInfo = null;

        viewBinding.adView.close(null);
        super.onDestroy();
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }



    public void resumeAd() {
        viewBinding.adView.resumeAd();
    }

    public void pauseAd() {
        viewBinding.adView.pauseAd();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, back included, so the user stays on the page until
        // the ad reports a close.
        return true;//拦截所有按键，包括返回键
    }

    /**
     * Call this before starting the activity, because initView reads both fields once when the
     * view is built.
     */
    public static void setData(IAdRewardCallback rewardCallback, AdInfo adInfo) {
        RewardAdActivity.rewardCallback = rewardCallback;

        RewardAdActivity.rewardAdInfo = adInfo;

    }


    @Override
    public String getPageUrl() {
        return "安卓-剧酷自有激励广告页";
    }

}
