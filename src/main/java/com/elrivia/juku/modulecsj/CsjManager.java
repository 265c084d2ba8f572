/*
 * Keeps one process-wide manager that initializes the DJXSdk and the AppLog tracker, then starts
 * the SDK and records whether the start succeeded. Callers must call init before start. init sets
 * isInit only when AppConfig allows the SDK, and start returns early while isInit is false. The
 * start result arrives later through a listener, so isStartSuccess stays false until that callback
 * reports success.
 */
package com.elrivia.juku.modulecsj;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.model.DJXError;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;

/**
 * 穿山甲管理器
 */
public final class CsjManager {
    private static final String TAG = "CsjManager";
    private static final String CONFIG_JSON_FILE = "SDK_Setting_5612244.json";

    public static final String CSJ_APP_LOG_ID = "653445";
    private static final String CHANNEL_ID = "juku_csj_channel";

    /**
     * Volatile so that the double-checked locking in getInstance only hands out a fully
     * constructed instance to other threads.
     */
    private static volatile CsjManager instance;

    /**
     * Set only by init, and only after DJXSdk.init has run; start refuses to run while this is
     * false.
     */
    private boolean isInit = false;

    /**
     * Written only by the start callback and read through isStartSuccess(); it is false before the
     * callback arrives and after a failed start.
     */
    private boolean isStartSuccess = false;

    private CsjManager() {
    }

    /**
     * 单例
     */
    public static CsjManager getInstance() {
        if (instance == null) {
            synchronized (CsjManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new CsjManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // When AppConfig turns the SDK off, DJXSdk is not initialized and isInit stays false, so
        // every later start call logs a warning and returns.
        if (AppConfig.getInstance().shouldInitCsj()) {
            DJXSdkConfig.Builder builder = new DJXSdkConfig.Builder();
            builder.debug(false);
            DJXSdk.init(context, CONFIG_JSON_FILE, builder.build());
            this.isInit = true;
        }

        // Runs on both branches, so AppLog is set up even when DJXSdk is skipped.
        initAppLog(context);
    }

    private void initAppLog(Context context) {
        InitConfig config = new InitConfig(CSJ_APP_LOG_ID, CHANNEL_ID);

        config.setUriConfig(0);

        // 关闭加密与压缩
        AppLog.setEncryptAndCompress(false);

        config.setAutoStart(true);
        config.setAutoStart(true);

        AppLog.init(context, config);
    }

    /**
     * 启动
     */
    public void start(Context context) {
        if (!isInit) {
            Logger.w(TAG, "DJXSdk 未初始化，因此无法启动");
            return;
        }

        // Without a network this returns quietly and leaves isStartSuccess unchanged, so start can
        // be called again later.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String msg, DJXError error) {
                if (success) {
                    Logger.d(TAG, "穿山甲 DJXSdk 启动成功！");
                    isStartSuccess = true;
                } else {
                    isStartSuccess = false;
                    // Builds the log detail as msg, code, error message; for example msg "x" with
                    // error code 1 and message "y" gives "x,1,y".
                    StringBuilder sb = new StringBuilder(msg);
                    if (error != null) {
                        sb.append(",").append(error.code).append(",").append(error.msg);
                    }
                    Logger.e(TAG, "穿山甲 DJXSdk 启动失败：" + sb);
                    // The toast shows only msg; the error code and message go to the log alone.
                    ToastUtils.showLongToast(context, "穿山甲 DJXSdk 启动失败：" + msg);
                }
            }
        });
    }

    public boolean isStartSuccess() {
        return isStartSuccess;
    }
}
