/*
 * Coordinates ad loading and display as a singleton that, after init, holds two IAdModule
 * instances (JukuAd and TakuAd) and picks one per AdInfo, plus a direct path for rewarded video
 * through the TT ad SDK. Open and reward ads first fetch an AdInfo from AdNetApi using placement
 * ids from AppConfig, then check the current Activity and the chosen module before calling it. For
 * reward ads one AdInfo per drama id is cached in nextRewardAdMap, so showRewardAd can show a
 * prefetched ad at once and then refetch the next one. Ads that are not third-party are wrapped in
 * ShowAdCallback or ShowRewardAdCallback so a play is reported on show, while third-party ads get
 * the caller's callback as is. init must run before show or load calls, since the modules and the
 * map stay null until then, and destroy nulls them again.
 */
package com.elrivia.juku.modulead;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdModule;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.net.ad.AdNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.modulejukuad.JukuAd;
import com.elrivia.juku.moduletakuad.TakuAd;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类是顶层广告管理类
 * 第三方广告需要实现IAdModule接口
 * 由该类做整体统筹
 */
public final class AdManager {

    private static final String TAG = "AdManager";

    public static final String TYPE_INSERT = "插屏";
    public static final String TYPE_REWARD = "激励视频";
    public static final String TYPE_REWARD_LANDSCAPE = "激励视频";

    public static final String TYPE_INSERT_LANDSCAPE = "插屏横屏";
    public static final String TYPE_BOTTOM_NATIVE = "原生信息流";
//对应的广告位名称

    public static final String NAME_INSERT = "android-插屏-竖屏";
    public static final String NAME_REWARD = "android-激励-竖屏";
    public static final String NAME_MEDIA = "示例短剧-Android";
    public static final String NAME_REWARD_LANDSCAPE = "android-激励-横屏";
    public static final String NAME_INSERT_LANDSCAPE = "android-插屏-横屏";
    public static final String NAME_BOTTOM_NATIVE = "android-原生自渲染(底部banner)";

    /**
     * Set true whenever init finishes, whether the modules succeeded, failed or were skipped, so
     * it marks completion rather than success; volatile so a write made inside the init callback
     * is visible to other threads reading isIsInit.
     */
    private static volatile boolean isInit = false;
    private static final boolean isCsjAdRelease = false;

    /**
     * Code id of the rewarded-video slot requested through the TT SDK in showCsjRewardAd.
     */
    public static final String CSJ_REWARD_AD_ID = "YOUR_CSJ_REWARD_AD_ID";//穿山甲的激励视频ID

    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * instance.
     */
    private static volatile AdManager instance;

    private AdManager() {

    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Module for ads that are not third-party; set by init only when BuildConfigManager enables
     * ads, null before that and after destroy.
     */
    private IAdModule jukuAdModule;
    /**
     * Module for third-party ads and for a null AdInfo; stays null when constructing TakuAd
     * throws.
     */
    private IAdModule thirdAdModule;


   /**
    * App id handed to TTAdSdk in initCsj; public and non-final, so a new value only takes effect
    * if set before initCsj runs.
    */
   public static String AppKey = "YOUR_CSJ_APP_ID";

    private static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Amount passed to IAdRewardCallback.onReward whenever the TT SDK reports a reward arriving.
     */
    private static final String REWARD_ID = "YOUR_REWARD_ID";

    /**
     * Prefetched reward AdInfo per drama id, at most one entry per id; created in init only when
     * ads are enabled, so while it is null loadRewardAd does nothing and showRewardAd always
     * fetches a fresh ad.
     */
    private Map<String, AdInfo> nextRewardAdMap;

    /**
     * Filled only by the TTAdSdk start success callback; until then showCsjRewardAd reports an
     * error.
     */
    private static TTAdManager ttAdManager;

    /**
     * Loads and shows one TT rewarded video immediately, bypassing AdInfo and both modules; the
     * callback receives onError for a missing manager, a load error or a video error, then onShow,
     * onClick, onReward with REWARD_ID, and onClose on close or skip.
     */
    public void showCsjRewardAd(final Activity activity, final IAdRewardCallback callback) {

        // Guards against a call before TTAdSdk.start has succeeded; callback must be non-null here
        // and in every listener below.
        if (ttAdManager == null) {
            callback.onError("TTAdManager is null");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CSJ_REWARD_AD_ID)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // A new TTAdNative is created per call from the given activity.
        ttAdManager.createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The log joins code and message with no separator, e.g. code 5 with message "bad"
                // logs "5bad", while the callback gets "5,bad".
                Logger.d(TAG, i + s);
                callback.onError(i + "," + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // If the activity is finishing by the time the ad loads, the ad is dropped and the
                // callback hears nothing more.
                if (!activity.isFinishing()) {
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.d(TAG, "onAdShow");
                            callback.onShow(null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.d(TAG, "onAdVideoBarClick");
                            callback.onClick(null);
                        }

                        @Override
                        public void onAdClose() {
                            Logger.d(TAG, "onAdClose");
                            callback.onClose(null, "");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.d(TAG, "onVideoComplete");
                        }

                        @Override
                        public void onVideoError() {
                            Logger.d(TAG, "onVideoError");
                            callback.onError("onVideoError");
                        }

                        @Override
                        public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            Logger.d(TAG, "onRewardArrived");
                            // The reward is reported without checking isRewardValid or rewardType,
                            // always with REWARD_ID as the amount.
                            callback.onReward(REWARD_ID);
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.d(TAG, "onSkippedVideo");
                            // Skipping ends the flow exactly like closing, with a null view and
                            // empty source, so the caller cannot tell the two apart.
                            callback.onClose(null, "");
                        }
                    });
                    ttRewardVideoAd.showRewardVideoAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }

    /**
     * Starts the TT SDK first, then, only when BuildConfigManager enables ads, creates the reward
     * cache and both modules. isInit becomes true when ads are disabled, when the third-party
     * module reports back, or when its setup throws; the caller's callback, if given, is told
     * success or failure on each of these paths.
     */
    public void init(final IInitCallback callback) {
        // Runs even when ads are disabled, so showCsjRewardAd can still work in that case.
        initCsj();
        // With ads disabled the modules and map stay null, so later calls hit the null guards or
        // the checkAdInit toast.
        if (!BuildConfigManager.getInstance().isInitAd()) {
            isInit = true;
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        nextRewardAdMap = new HashMap<>();
        jukuAdModule = new JukuAd();
        // Given no callback, so this module's outcome affects neither isInit nor the caller's
        // callback; only the third-party module's result does.
        jukuAdModule.init(BaseApplication.getInstance(), null);
        // A throw from constructing or initialising TakuAd becomes onFail with the exception
        // message, and isInit is still set true.
        try {
            thirdAdModule = new TakuAd();
            thirdAdModule.init(BaseApplication.getInstance(), new IInitCallback() {
                @Override
                public void onSuccess() {
                    isInit = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFail(String s) {
                    isInit = true;
                    if (callback != null) {
                        callback.onFail(s);
                    }
                }
            });
        } catch (Exception e) {
            isInit = true;
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
    }

    /**
     * Configures and starts the TT SDK with AppKey and the app name from resources; the manager
     * used by showCsjRewardAd is stored only once start reports success, and a failure is shown as
     * a long toast with code and message.
     */
    public static void initCsj() {
        TTAdSdk.init(BaseApplication.getInstance(), new TTAdConfig.Builder()
                .appId(AppKey)
                .appName(BaseApplication.getInstance().getString(com.elrivia.juku.libcommonfunc.R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(true)
                .useMediation(false)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                ttAdManager = TTAdSdk.getAdManager();
            }

            @Override
            public void fail(int code, String msg) {
                ToastUtils.showLongToast(BaseApplication.getInstance(), "穿山甲TTAdSdk 初始化失败：" + code + "," + msg);
            }
        });
    }

    /**
     * A null or third-party AdInfo selects thirdAdModule, any other selects jukuAdModule; either
     * may be null before init or after destroy.
     */
    private IAdModule getAdModule(AdInfo adInfo) {
        if (adInfo == null || adInfo.isThirdPartyAd()) {
            return thirdAdModule;
        } else {
            return jukuAdModule;
        }
    }

    /**
     * Returns false and shows a toast asking the user to restart the app when the module for this
     * AdInfo is missing.
     */
    private boolean checkAdInit(Context context, AdInfo adInfo) {
        if (getAdModule(adInfo) == null) {
            ToastUtils.showLongToast(context, "广告模块未初始化成功，请重启应用再试！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the open-screen placement from AdNetApi and shows it into flSplash through the
     * matching module; an empty or no-ad result also ends in onError.
     */
    public void showOpenAd(final LifecycleProvider provider, final FrameLayout flSplash, final IAdCallback callback) {
        AdNetApi.getInstance().getAdInfo(provider, null, AppConfig.getInstance().getAdAndroidOpen(), new RxSubscriber<AdInfo>() {
            @Override
            public void onError(AppException e) {
                // With no current Activity the error is dropped without even being logged.
                if (ActivityManager.getInstance().getCurrentActivity() == null) {
                    return;
                }
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(AdInfo adInfo) {
                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                if (activity == null) {
                    return;
                }
                if (adInfo == null || adInfo.isNoAd()) {
                    if (callback != null) {
                        callback.onError("广告为空");
                    }
                    return;
                }
                if (!checkAdInit(activity.getApplicationContext(), adInfo)) {
                    return;
                }
                // Scene type 0 marks an open ad; the reward paths set 1.
                adInfo.setAdSceneType(0);
                // Third-party ads get the caller's callback directly, while others are wrapped so
                // ShowAdCallback reports the play to AdNetApi on show.
                if (adInfo.isThirdPartyAd()) {
                    getAdModule(adInfo).showOpenAd(activity, adInfo, flSplash, callback);
                } else {
                    getAdModule(adInfo).showOpenAd(activity, adInfo, flSplash, new ShowAdCallback(callback, adInfo.getAdId()));
                }
            }
        });
    }

    /**
     * Prefetches the next reward ad for a drama. The old entry is removed first, so until the new
     * fetch succeeds showRewardAd takes the fetch-and-show path; on success the AdInfo is cached
     * and, if an Activity is current and its module exists, preloaded by that module. Errors are
     * only logged.
     */
    public void loadRewardAd(LifecycleProvider provider, String dramaId) {
        if (nextRewardAdMap == null) {
            return;
        }
        nextRewardAdMap.remove(dramaId);
        AdNetApi.getInstance().getAdInfo(provider, dramaId, AppConfig.getInstance().getAdAndroidStimulate(), new RxSubscriber<AdInfo>() {
            @Override
            public void onError(AppException e) {
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(AdInfo adInfo) {
                if (adInfo == null) {
                    return;
                }
                if (adInfo.isNoAd()) {
                    return;
                }
                // Cached before the Activity and module checks, so showRewardAd can still use it
                // even if the preload below is skipped.
                nextRewardAdMap.put(dramaId, adInfo);

                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                if (activity == null) {
                    return;
                }
                if (!checkAdInit(activity.getApplicationContext(), adInfo)) {
                    return;
                }
                adInfo.setAdSceneType(1);
                getAdModule(adInfo).loadRewardAd(activity, adInfo);
            }
        });
    }

    /**
     * Shows a reward ad for a drama, preferring the cached AdInfo and otherwise fetching one;
     * after a show attempt with an Activity present, loadRewardAd refetches for the same drama so
     * the cache is refilled.
     */
    public void showRewardAd(final LifecycleProvider provider, final String dramaId, final boolean isLandscape, final IAdRewardCallback callback) {
        if (nextRewardAdMap != null && nextRewardAdMap.containsKey(dramaId)) {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            // Without a current Activity the call returns silently, with no callback and the
            // cached entry kept.
            if (activity == null) {
                return;
            }
            AdInfo adInfo = nextRewardAdMap.get(dramaId);
            if (checkAdInit(activity.getApplicationContext(), adInfo)) {
                if (adInfo.isThirdPartyAd()) {
                    getAdModule(adInfo).showRewardAd(activity, adInfo, isLandscape, callback);
                } else {
                    getAdModule(adInfo).showRewardAd(activity, adInfo, isLandscape, new ShowRewardAdCallback(callback, adInfo.getAdId()));
                }
            }
            // Runs even when checkAdInit failed and removes the entry just used, so a cached ad is
            // shown at most once.
            loadRewardAd(provider, dramaId);
        } else {
            // No cached ad, so one is fetched now and shown as soon as it arrives.
            AdNetApi.getInstance().getAdInfo(provider, dramaId, AppConfig.getInstance().getAdAndroidStimulate(), new RxSubscriber<AdInfo>() {
                @Override
                public void onError(AppException e) {
                    Logger.e(TAG, e.getMessage());
                    if (ActivityManager.getInstance().getCurrentActivity() == null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }


                }

                @Override
                public void onNext(AdInfo adInfo) {
                    Activity activity = ActivityManager.getInstance().getCurrentActivity();
                    if (activity == null) {
                        return;
                    }
                    if (adInfo == null || adInfo.isNoAd()) {
                        if (callback != null) {
                            callback.onError("广告为空");
                        }
                    } else {
                        if (checkAdInit(activity.getApplicationContext(), adInfo)) {
                            adInfo.setAdSceneType(1);
                            if (adInfo.isThirdPartyAd()) {
                                getAdModule(adInfo).showRewardAd(activity, adInfo, isLandscape, callback);
                            } else {
                                getAdModule(adInfo).showRewardAd(activity, adInfo, isLandscape, new ShowRewardAdCallback(callback, adInfo.getAdId()));
                            }
                        }
                        // Prefetch starts here only when an ad was returned; an empty result skips
                        // it.
                        loadRewardAd(null, dramaId);
                    }
                }
            });
        }
    }

    /**
     * Drops the reward cache and destroys both modules, leaving the fields null; afterwards show
     * calls end in the checkAdInit toast until init runs again, while isInit stays true and
     * ttAdManager is kept.
     */
    public void destroy() {
        if (nextRewardAdMap != null) {
            nextRewardAdMap.clear();
            nextRewardAdMap = null;
        }
        if (jukuAdModule != null) {
            jukuAdModule.destroy();
            jukuAdModule = null;
        }
        if (thirdAdModule != null) {
            thirdAdModule.destroy();
            thirdAdModule = null;
        }
    }

    /**
     * Reports whether init has finished, not whether the modules initialised successfully.
     */
    public static boolean isIsInit() {
        return isInit;
    }


}
