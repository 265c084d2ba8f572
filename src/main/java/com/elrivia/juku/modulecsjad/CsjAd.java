/*
 * Initialises the ad SDK with this module's app id and fixed settings, then starts it. On success,
 * the shared static manager is stored and the caller's callback is told. On failure, the error
 * code and message are shown in a long toast and passed to the callback. Exceptions thrown
 * directly by init or start go down the same failure path, with the exception message in place of
 * the code.
 */
package com.elrivia.juku.modulecsjad;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdModule;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;

public class CsjAd implements IAdModule {
    /**
     * These are public and non-final, so other code can replace them; init reads AppKey at the
     * moment it is called.
     */
    public static String AppKey = "YOUR_CSJ_APP_ID";
    public static String OPEN_ID = "YOUR_CSJ_OPEN_SLOT_ID";
    public static String REWARD_ID = "YOUR_CSJ_REWARD_SLOT_ID";
    /**
     * Assigned only in the start success callback, so it stays null until start succeeds and
     * remains null if start fails.
     */
    private static TTAdManager ttAdManager;

    private static final String TAG = "穿山甲广告";
    private static final int AD_TIME_OUT = 5000;

    @Override
    public void init(Application application, IInitCallback callback) {
        try {
            TTAdSdk.init(
                    application,
                    new TTAdConfig.Builder().appId(AppKey)
                            .appName(application.getString(com.elrivia.juku.libcommonfunc.R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .debug(false)
                            .supportMultiProcess(true)
                            .useMediation(true)
                            .customController(new TTCustomController() {
                                // Returning false tells the SDK it must not read the Android ID.
                                @Override
                                public boolean isCanUseAndroidId() {
                                    return false;
                                }
                            })
                            .build());

            // start reports through this callback, so its outcome may arrive after init has
            // returned.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    ttAdManager = TTAdSdk.getAdManager();
                    // The callback is optional; every path checks it for null before calling it.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // The user sees the same text in the toast that the callback receives in
                    // onFail.
                    ToastUtils.showLongToast(application, "穿山甲" + "TTAdSdk " + "初始化失败：" + code + "," + msg);
                    if (callback != null) {
                        callback.onFail("穿山甲" + "TTAdSdk " + "初始化失败：" + code + "," + msg);
                    }
                }
            });
        } catch (Exception e) {
            // This catches only exceptions thrown by init or start themselves; failures the SDK
            // reports arrive through fail instead.
            e.printStackTrace();
            ToastUtils.showLongToast(application, "穿山甲" + "TTAdSdk " + "初始化失败：" + e.getMessage());
            if (callback != null) {
                callback.onFail("穿山甲" + "TTAdSdk " + "初始化失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showOpenAd(Activity context, AdInfo info, FrameLayout bottomContainer, IAdCallback adCallback) {
    }

    @Override
    public void loadRewardAd(Activity context, AdInfo info) {
    }

    @Override
    public void showRewardAd(Activity context, AdInfo info, boolean needReward, IAdRewardCallback adCallback) {

    }
}
