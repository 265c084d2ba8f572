/*
 * Sets up process-wide services when the app starts: SP storage, the server base URL, the
 * installed version, two network interceptors, routing and activity tracking. Steps that read SP
 * come after SPUtils.init. SDKs tied to the privacy agreement start here when the stored flag is
 * already true, or later through initAfterAgreeUserProtocol, and a flag makes that happen at most
 * once. ActivityTracker feeds the page stack, the visible-page count and the current page into
 * ActivityManager.
 */
package com.elrivia.juku.android;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.android.interceptors.AddHeaderInterceptor;
import com.elrivia.juku.android.interceptors.HandleResponseInterceptor;
import com.elrivia.juku.android.push.PushManager;
import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.net.sdk.NetManager;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingFooter;
import com.elrivia.juku.libcommonui.widget.refresh.LoadingHeader;
import com.elrivia.juku.modulecsj.CsjManager;
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用入口：SP、服务器地址、网络拦截器、路由与页面栈在此初始化；
 * 涉及隐私的 SDK 在用户同意协议后由 {@link #initAfterAgreeUserProtocol()} 初始化
 */
public class JukuApplication extends BaseApplication implements Configuration.Provider {

    static {
        // 列表下拉刷新与上拉加载的默认头部、底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new LoadingHeader(context));
        // Runs once when the class is loaded, before the Application constructor, so every
        // SmartRefreshLayout created later gets these defaults.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new LoadingFooter(context));
    }

    /**
     * Guards initAfterAgreeUserProtocol so the SDKs are set up at most once per process, whether
     * it is reached from onCreate or from a later direct call.
     */
    private boolean hasInitAfterAgree = false;

    /**
     * Returns the instance stored by BaseApplication.onCreate, so it is null if called before that
     * runs.
     */
    public static JukuApplication getInstance() {
        return (JukuApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay first: the agreement check at the end of onCreate reads from SP.
        SPUtils.init(this, "juku_sp");
        // 服务器地址来自配置 base_url
        BuildConfigManager.getInstance().setBaseUrl(getString(R.string.base_url));
        initVersion();
        // RetrofitClient copies NetManager's interceptors in its constructor, so these must be
        // added before any client is built; clients created earlier run without them.
        NetManager.getInstance().addInterceptor(new AddHeaderInterceptor());
        NetManager.getInstance().addInterceptor(new HandleResponseInterceptor());
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (SPUtils.getBoolean("sp_has_agree_protocol", false)) {
            initAfterAgreeUserProtocol();
        }
    }

    /**
     * 用户同意隐私协议后才初始化的 SDK
     */
    public void initAfterAgreeUserProtocol() {
        if (hasInitAfterAgree) {
            return;
        }
        // Set before the SDK calls, so a repeated call returns early even if one of the inits
        // below throws.
        hasInitAfterAgree = true;
        AnalysisManager.getInstance().init(this);
        WeixinManager.getInstance().regToWx(this);
        PushManager.initXGPush(this);
        CsjManager.getInstance().init(this);
    }

    /**
     * WorkManager 在首次使用时按此配置初始化（清单中没有 work-runtime 的启动项）
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private void initVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppConfig.getInstance().setCurVersionName(packageInfo.versionName);
            AppConfig.getInstance().setCurVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version name and code are left unset in AppConfig.
            e.printStackTrace();
        }
    }

    /**
     * 维护页面栈与当前可见页面数
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Incremented on start and decremented on stop, so 0 means no activity of this app is
            // started.
            ActivityManager.getInstance().setShowActivityNum(ActivityManager.getInstance().getShowActivityNum() + 1);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only resume updates the current activity; pause does not clear it, so it keeps
            // pointing at the last resumed one.
            ActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityManager.getInstance().setShowActivityNum(ActivityManager.getInstance().getShowActivityNum() - 1);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.getInstance().removeActivity(activity);
        }
    }
}
