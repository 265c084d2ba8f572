/*
 * Wraps the AnyThink (Taku) ad SDK behind IAdModule. init starts the SDK. showOpenAd loads a
 * splash ad and shows it in the given container once it arrives. The reward methods load and show
 * a rewarded video and preload the next one. SDK listener events become IAdCallback or
 * IAdRewardCallback calls, always with null ad info. The two ad objects and the isShowRewardAd
 * flag are shared across calls and listeners, and destroy detaches the listeners and drops both
 * objects so the next call builds fresh ones.
 */
package com.elrivia.juku.moduletakuad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdModule;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.utils.Logger;

public class TakuAd implements IAdModule {

    private static final String TAG = "Taku广告";
    private static final String TakuAppID = "YOUR_TAKU_APP_ID";
    private static final String TakuAppKey = "YOUR_TAKU_APP_KEY";
    /**
     * Load timeout in milliseconds given to the splash ad; once it passes, the SDK reports
     * onAdLoadTimeout.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final String OPEN_ID = "YOUR_OPEN_PLACEMENT_ID";
    private static final String REWARD_ID = "YOUR_REWARD_PLACEMENT_ID";

    private ATSplashAd atSplashAd;
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Set from the moment a rewarded video is shown until it closes. While it is set, finished
     * loads are kept cached instead of shown, and showRewardAd only loads.
     */
    private boolean isShowRewardAd = false;

    @Override
    public void init(Application application, IInitCallback initCallback) {

        try {
            // onSuccess is reported as soon as these calls return without throwing; any exception
            // they raise goes to onFail with its message instead.
            ATSDK.init(application, TakuAppID, TakuAppKey);
            // 启动ATSDK
            ATSDK.start();
            ATSDK.setNetworkLogDebug(false);
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (initCallback != null) {
                initCallback.onFail("Taku广告初始化失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void showOpenAd(Activity activity, AdInfo adInfo, FrameLayout flSplash, IAdCallback callback) {
        // Every call builds a new splash object that replaces the previous one, and its listener
        // captures this call's activity, container and callback.
        atSplashAd = new ATSplashAd(activity, OPEN_ID, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                Logger.d(TAG, "onAdLoaded---------isTimeout:" + b);
                // The ad is shown only when the activity is not finishing and the SDK reports it
                // ready; otherwise the loaded ad is left unshown and the callback receives
                // nothing.
                if(activity != null && !activity.isFinishing()){
                    if(atSplashAd.isAdReady()){
                        ATSplashAd.entryAdScenario(OPEN_ID, null);
                        atSplashAd.show(activity, flSplash);
                        if (callback != null) {
                            callback.onLoad(null);
                        }
                    }
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Logger.d(TAG, "onAdLoadTimeout---------");
                if (callback != null) {
                    callback.onError(TAG + ":开屏加载超时！");
                }
                // Detaching the listener after timeout, failure or dismissal stops any later SDK
                // event from reaching this call's callback.
                atSplashAd.setAdListener(null);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.d(TAG, "开屏加载失败:" + adError.getFullErrorInfo());
                if (callback != null) {
                    callback.onError(TAG + " 开屏加载失败:" + adError.getFullErrorInfo());
                }
                atSplashAd.setAdListener(null);
            }

            @Override
            public void onAdShow(ATAdInfo aTAdInfo) {
                Logger.d(TAG, "onAdShow---------:" + aTAdInfo.toString());
                if (callback != null) {
                    callback.onShow(null);
                }
            }

            @Override
            public void onAdClick(ATAdInfo aTAdInfo) {
                Logger.d(TAG, "onAdClick---------:" + aTAdInfo.toString());
                if (callback != null) {
                    callback.onClick(null);
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
                Logger.d(TAG, "onAdDismiss---------:" + aTAdInfo.toString());
                if (callback != null) {
                    callback.onClose(null, null);
                }
                atSplashAd.setAdListener(null);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean b) {
                Logger.d(TAG, "onDeeplinkCallback---------：" + aTAdInfo.toString() + " isSuccess = " + b);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
                Logger.d(TAG, "onDownloadConfirm--------- entity = " + aTAdInfo.toString());
            }
        }, AD_TIME_OUT);
        atSplashAd.loadAd();
    }

    @Override
    public void loadRewardAd(Activity activity, AdInfo adInfo) {
        // Created lazily with the application context, and showRewardAd reuses the same instance,
        // so a load here can later be shown from another activity.
        if(rewardVideoAd == null){
            rewardVideoAd = new ATRewardVideoAd(activity.getApplicationContext(), REWARD_ID);
        }
        rewardVideoAd.load();
    }

    @Override
    public void showRewardAd(Activity activity, AdInfo adInfo, boolean isCheckShow, IAdRewardCallback callback) {
        if(rewardVideoAd == null){
            rewardVideoAd = new ATRewardVideoAd(activity.getApplicationContext(), REWARD_ID);
        }
        // Reset before each show attempt so a true value left by an earlier video cannot block
        // this one.
        isShowRewardAd = false;
        // Each call replaces the listener, so only the latest caller's callback receives events.
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            // Set once this listener's video closes, so the preload started in
            // onRewardedVideoAdPlayStart stays cached for the next showRewardAd call instead of
            // playing on its own.
            private boolean isClosed = false;

            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.d(TAG, "激励视频：onRewardedVideoAdLoaded");
                // When ActivityManager reports zero shown activities, the loaded ad stays cached
                // and the callback hears nothing.
                if (ActivityManager.getInstance().getShowActivityNum() == 0) {
                    return;
                }
                if(isShowRewardAd || isClosed){
                    Logger.d(TAG, "激励视频正在播放。。。当前加载的留着下次播放");
                }else{
                    if(activity != null && !activity.isFinishing()){
                        if(rewardVideoAd.isAdReady()){
                            rewardVideoAd.show(activity);
                            // Set here as well as at playback start, so another load that finishes
                            // before playback begins is not shown over this one.
                            isShowRewardAd = true;
                            if (callback != null) {
                                callback.onLoad(null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger.d(TAG, "激励视频加载失败：" + adError.getFullErrorInfo());
                if (callback != null) {
                    callback.onError(TAG + " 激励视频加载失败：" + adError.getFullErrorInfo());
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
                Logger.d(TAG, "激励视频：onRewardedVideoAdPlayStart");
                isShowRewardAd = true;
                if (callback != null) {
                    callback.onShow(null);
                }
                // Preloads the next video while this one plays; its onRewardedVideoAdLoaded then
                // sees isShowRewardAd true and only caches it.
                rewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
                Logger.d(TAG, "激励视频播放失败：" + adError.getFullErrorInfo());
                if (callback != null) {
                    callback.onError(TAG + " 激励视频播放失败：" + adError.getFullErrorInfo());
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
                isShowRewardAd = false;
                isClosed = true;
                if (callback != null) {
                    callback.onClose(null, null);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
                if (callback != null) {
                    callback.onClick(null);
                }
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {
                if (callback != null) {
                    // The placement ID is passed as the reward identifier.
                    callback.onReward(REWARD_ID);
                }
            }
        });
        // A ready cached ad is shown at once, and in that path onLoad is never sent, only onShow
        // from playback start. Otherwise a load is issued and the listener shows the result. For
        // example, on a first call nothing is ready, so load runs; onRewardedVideoAdLoaded then
        // shows the ad and sends onLoad, playback start sends onShow and preloads, and close sets
        // isClosed.
        if(isShowRewardAd || activity == null || activity.isFinishing() || !rewardVideoAd.isAdReady()){
            rewardVideoAd.load();
        }else{
            rewardVideoAd.show(activity);
            isShowRewardAd = true;
        }
    }

    @Override
    public void destroy() {
        // Listeners are cleared before the references are dropped, so the SDK no longer calls back
        // into old callbacks; the next show or load creates new ad objects.
        if (atSplashAd != null) {
            atSplashAd.setAdListener(null);
            atSplashAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdListener(null);
            rewardVideoAd = null;
        }
    }
}
