/*
 * Implements IAdModule on top of the cj.mobile ad SDK for three jobs: SDK start-up, splash ads and
 * rewarded video. init starts the SDK with AppKey and reports success or failure to the given
 * callback. showOpenAd loads a splash sized to the screen and shows it in the supplied container
 * once it has loaded. Rewarded video runs through the SDK's shared CJRewardVideo instance:
 * loadRewardAd preloads into it, and showRewardAd attaches a listener, then shows the cached ad or
 * starts or waits on a load. Every forwarded event checks the caller's callback for null first.
 */
package com.elrivia.juku.modulelingy;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import cj.mobile.CJMobileAd;
import cj.mobile.CJRewardVideo;
import cj.mobile.CJSplash;
import cj.mobile.listener.CJInitListener;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJSplashListener;

import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdModule;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.utils.DensityUtils;

public class LingYAd implements IAdModule {
    /**
     * Log tag used for every message in this class.
     */
    private static final String TAG = "领页广告";
    /**应用ID**/
    public static String AppKey = "YOUR_APP_KEY";
    /**Banner adspace id**/
    public static String BANNER_ID = "YOUR_BANNER_ID";
    public static String CONTENT_ID = "YOUR_CONTENT_ID";
    /**feeds adspace id**/
    public static String FLOW_ID = "YOUR_FLOW_ID";
    public static String INSERT_ID = "YOUR_INSERT_ID";
    /**cj native adspace id**/
    public static String NATIVE_ID = "YOUR_NATIVE_ID";
    /**splash adspace id**/
    public static String OPEN_ID = "YOUR_OPEN_ID";
    /**reward video adspace id**/
    public static String REWARD_ID = "YOUR_REWARD_ID";
    /**cj information adspace id**/
    public static String NEWS_ID = "YOUR_NEWS_ID";
    public static String extra;

    @Override
    public void init(Application application, IInitCallback initCallback) {
        // The result arrives through this listener: on failure the SDK's message goes to
        // initCallback.onFail, and on success onSuccess is called.
        CJMobileAd.init(application, AppKey, new CJInitListener() {
            @Override
            public void initFailed(String s) {
                Logger.e(TAG, "初始化失败：" + s);
                initCallback.onFail(s);
            }

            @Override
            public void initSuccess() {
                Logger.d(TAG, "初始化成功");
                initCallback.onSuccess();
            }
        });

        // 隐私政策设置，true表示用户同意隐私政策
        CJMobileAd.privacyCompliance(application, true);

        // 获取应用列表开关，false:关闭应用列表
        CJMobileAd.isCanUseAppList(false);
    }
    @Override
    public void showOpenAd(Activity activity, FrameLayout flSplash, IAdCallback callback) {
        CJSplash cjSplash = new CJSplash();
        // The requested size is the full screen width and height from DensityUtils.
        cjSplash.loadAd(activity, OPEN_ID, DensityUtils.getScreenWidth(activity), DensityUtils.getScreenHeight(activity), new CJSplashListener() {
            @Override
            public void onShow() {
                Logger.d(TAG, "开屏广告：onShow");
                if (callback!=null) {
                    // No ad object is passed on; callers get null here and in onLoad and onClick,
                    // and two nulls in onClose.
                    callback.onShow(null);
                }
            }

            @Override
            public void onError(String s, String s1) {
                Logger.d(TAG, "开屏广告：onError:"+ s + "," + s1);
                if (callback!=null) {
                    // The two SDK error strings are joined with a comma into one message, e.g. "a"
                    // and "b" become "a,b".
                    callback.onError(s + "," + s1);
                }
            }

            @Override
            public void onLoad() {
                Logger.d(TAG, "开屏广告：onLoad");
                if (callback!=null) {
                    callback.onLoad(null);
                }
                // The splash is shown only after a successful load, and it goes into flSplash;
                // after an error nothing is shown.
                cjSplash.showAd(activity, flSplash);
            }

            @Override
            public void onClick() {
                Logger.d(TAG, "开屏广告：onClick");
                if (callback!=null) {
                    callback.onClick(null);
                }
            }

            @Override
            public void onClose() {
                Logger.d(TAG, "开屏广告：onClose");
                if (callback!=null) {
                    callback.onClose(null, null);
                }
            }
        });
    }

    /**
     * Preloads into the shared CJRewardVideo instance, bound to this activity, so a later
     * showRewardAd can find a valid cached ad.
     */
    @Override
    public void loadRewardAd(Activity activity) {
        Logger.d(TAG, "loadRewardAd");
        // 参数传递Activity
        CJRewardVideo.getInstance().setMainActivity(activity).loadAd(REWARD_ID);
    }

    @Override
    public void showRewardAd(Activity activity, boolean isReLoad, IAdRewardCallback callback) {
        Logger.d(TAG, "showRewardAd");
        // The listener is set on the shared instance before any show or load below, so this call's
        // callback gets the events, including onLoad from a load started here.
        CJRewardVideo.getInstance().setListener(new CJRewardListener() {
            @Override
            public void onShow() {
                Logger.d(TAG, "激励广告：onShow");
                if (callback!=null) {
                    callback.onShow(null);
                }
            }

            @Override
            public void onVideoStart() {
                Logger.d(TAG, "激励广告：onVideoStart");
            }

            @Override
            public void onVideoEnd() {
                Logger.d(TAG, "激励广告：onVideoEnd");
            }

            @Override
            public void onReward(String s) {
                if (callback!=null) {
                    // The SDK's reward string goes to the callback unchanged, before the log line.
                    callback.onReward(s);
                }
                Logger.d(TAG, "激励广告：onReward");
            }

            @Override
            public void onError(String s, String s1) {
                Logger.d(TAG, "激励广告：onError：" + s + "," + s1);
                if (callback!=null) {
                    callback.onError(s + "," + s1);
                }
            }

            @Override
            public void onClick() {
                Logger.d(TAG, "激励广告：onClick");
                if (callback!=null) {
                    callback.onClick(null);
                }
            }

            @Override
            public void onClose() {
                Logger.d(TAG, "激励广告：onClose");
                if (callback!=null) {
                    callback.onClose(null, null);
                }
            }

            @Override
            public void onLoad() {
                Logger.d(TAG, "激励广告：onLoad");
                if (callback!=null) {
                    callback.onLoad(null);
                }
            }
        });
        //判断广告本地缓存是否可用
        if (CJRewardVideo.getInstance().isValid()) {
            // 设置userID
            CJRewardVideo.getInstance().setUserId(UserManager.getInstance().getUserId()).setExtend("用户信息");
            // 有则显示
            CJRewardVideo.getInstance().showAd(activity);
        } else {
            // 判断当前是否正在加载中
            if (CJRewardVideo.getInstance().isLoading()) {
                // A load is already in progress, so only a toast is shown and no new request is
                // made.
                ToastUtils.showShortToast(activity, "请稍等2秒，广告正在拉取中");
            } else {
                // Starts a fresh load. The listener's onLoad does not show the ad, so showRewardAd
                // must be called again once the ad is ready.
                CJRewardVideo.getInstance().loadAd(REWARD_ID);// 重新开始拉取广告，3秒后点击试试
                ToastUtils.showShortToast(activity, "开始拉取广告，请3秒后点击试试");
            }
        }
    }

    @Override
    public String getRewardId(boolean isRetry) {
        // Returns REWARD_ID whether or not isRetry is set.
        return isRetry ? REWARD_ID : REWARD_ID;
    }

}
