/*
 * Shared logic for the main screens. getConfig loads the startup config and stores it in
 * AppConfig, then starts the user-detail and new-version requests and calls the subclass hook
 * afterGetConfig; on error it calls the hook anyway. EventBus handlers on the main thread refresh
 * user data, the to-top state of the home tab, the continue-watching strip and the small video
 * window. Subclasses supply the views and page actions through the abstract methods, and onDestroy
 * cancels pending handler messages and the delayed strip show.
 */
package com.elrivia.juku.android.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.events.EventShowSmallVideoWindow;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.PermissionUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.activities.BaseActivity;
import com.elrivia.juku.libcommonui.events.EventShowToTopOnTab;
import com.elrivia.juku.libcommonui.interfaces.IHandlerCallback;
import com.elrivia.juku.libcommonui.managers.FlowSmallVideoManager;
import com.elrivia.juku.libcommonui.widget.SafeHandler;
import com.elrivia.juku.modulehome.widgets.GoOnWatchView;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面基类（MainActivity、青少年模式 TeenActivity）
 * 统一处理：启动配置、用户信息刷新、首页返回顶部、继续观看浮条、小窗播放
 */
public abstract class BaseMainActivity extends BaseActivity implements IHandlerCallback {
    /**
     * 开屏广告请求超时，由 BaseLaunchActivity 发出
     */
    private static final int MSG_AD_TIME_OUT = 1005;
    /**
     * 滑动停止后延迟显示继续观看
     */
    private static final long SHOW_GO_ON_WATCH_DELAY = 1000L;

    /**
     * 首页列表是否已滑到可以显示返回顶部
     */
    protected boolean canToTop = false;
    /**
     * 当前选中 tab 对应 fragment 的类名
     */
    protected String lastTag;
    /**
     * 底部导航是否已初始化
     */
    protected boolean hasInitMainFragment = false;

    protected SafeHandler safeHandler;

    /**
     * A single instance is reused so removeCallbacks can cancel a delayed show before a new event
     * posts another, and when the activity is destroyed.
     */
    private final Runnable showGoOnWatchRunnable = new Runnable() {
        @Override
        public void run() {
            showGoOnWatch();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate with this activity as its IHandlerCallback; onDestroy clears
        // it.
        safeHandler = new SafeHandler(this);
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * 获取启动配置，成功后刷新用户信息；无论成败都进入 afterGetConfig
     */
    protected void getConfig() {
        ConfigNetApi.getInstance().getConfig(lifecycleProvider, new RxSubscriber<List<ConfigInfo>>() {
            @Override
            public void onNext(List<ConfigInfo> configInfos) {
                // Stored before the follow-up requests: a non-null config is what the
                // EventGetUserDetail handler uses to skip refetching it.
                AppConfig.getInstance().setConfigInfos(configInfos);
                getUserDetail();
                getNewVersion();
                // The page is set up right away; the user-detail and version requests finish later
                // and do not block it.
                afterGetConfig();
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                // 与无网络时一样先搭好页面，之后 EventGetUserDetail 会再取配置
                afterGetConfig();
            }
        });
    }

    /**
     * 用户信息写入 UserManager 后，BaseActivity 监听到变化会调用 updateUserDetail
     */
    private void getUserDetail() {
        // Only success is handled here, so a failed request leaves UserManager as it was.
        UserNetApi.getInstance().getUserDetailInfo(lifecycleProvider, new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                UserManager.getInstance().setUserDetail(userDetail);
            }
        });
    }

    /**
     * 新版本信息存入 AppConfig，设置页检查更新时读取
     */
    private void getNewVersion() {
        // Sends the version name that JukuApplication.initVersion put into AppConfig; it is not
        // set if that lookup failed.
        CommonNetApi.getInstance().getNewVersion(lifecycleProvider, AppConfig.getInstance().getCurVersionName(), new RxSubscriber<VersionInfo>() {
            @Override
            public void onNext(VersionInfo versionInfo) {
                AppConfig.getInstance().setVersionInfo(versionInfo);
            }
        });
    }

    /**
     * 取到配置后初始化页面，可能被调用多次
     */
    protected abstract void afterGetConfig();

    protected abstract void toMainActivity();

    /**
     * 根据 canToTop 刷新首页 tab 的返回顶部状态
     */
    protected abstract void checkToTop(boolean useAnim);

    /**
     * 继续观看浮条，没有则返回 null
     */
    protected abstract GoOnWatchView getGoOnWatchView();

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == MSG_AD_TIME_OUT) {
            // 广告超时未展示，直接进入主页
            toMainActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGetUserDetail event) {
        // 还没有启动配置时先取配置（取到后会刷新用户信息），否则直接刷新用户信息
        if (AppConfig.getInstance().getConfigInfos() == null) {
            getConfig();
        } else {
            getUserDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowToTopOnTab event) {
        // Same state as before: nothing to redraw, so checkToTop is not called.
        if (canToTop == event.isShow()) {
            return;
        }
        canToTop = event.isShow();
        // Passes false, so the change is applied without animation.
        checkToTop(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowGoOnWatch event) {
        GoOnWatchView goOnWatchView = getGoOnWatchView();
        if (goOnWatchView == null) {
            return;
        }
        // Cancels any pending delayed show first, so the latest event wins: a show-later event
        // followed within 1000 ms by a hide event leaves the strip hidden instead of reappearing
        // when the delay ends.
        goOnWatchView.removeCallbacks(showGoOnWatchRunnable);
        if (!event.isShow()) {
            goOnWatchView.setVisibility(View.GONE);
            return;
        }
        if (event.isShowLater()) {
            // Shown after SHOW_GO_ON_WATCH_DELAY; showGoOnWatch rechecks the close flags and the
            // history at that time, not when the event arrived.
            goOnWatchView.postDelayed(showGoOnWatchRunnable, SHOW_GO_ON_WATCH_DELAY);
        } else {
            showGoOnWatch();
        }
    }

    /**
     * 显示最近观看的短剧；手动关闭过、不在首页或没有观看记录时不显示
     */
    private void showGoOnWatch() {
        GoOnWatchView goOnWatchView = getGoOnWatchView();
        if (goOnWatchView == null) {
            return;
        }
        // Both flags are static on GoOnWatchView, so they apply to every instance.
        if (GoOnWatchView.isClose || GoOnWatchView.shouldHide) {
            goOnWatchView.setVisibility(View.GONE);
            return;
        }
        String dramaId = SPUtils.getString("sp_lastest_drama_id", "");
        // An empty stored id skips the database lookup and is treated like no history.
        LocalWatchHistory history = TextUtils.isEmpty(dramaId) ? null : JukuDbHelper.getInstance().getLocalWatchHistory(dramaId);
        if (history == null) {
            goOnWatchView.setVisibility(View.GONE);
            return;
        }
        goOnWatchView.setData(history);
        goOnWatchView.setVisibility(View.VISIBLE);
    }

    /**
     * 播放页离开时发出，设置里开启了小窗播放且有悬浮窗权限才显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowSmallVideoWindow event) {
        // Both the stored setting, false by default, and the overlay permission must hold;
        // otherwise the event is dropped.
        if (SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false)
                && PermissionUtils.checkFloatPermission(getApplicationContext())) {
            FlowSmallVideoManager.getInstance().show(this, lifecycleProvider);
        }
    }

    @Override
    protected void onDestroy() {
        if (safeHandler != null) {
            // Dropping queued messages keeps a late MSG_AD_TIME_OUT from calling toMainActivity
            // after destroy.
            safeHandler.removeCallbacksAndMessages(null);
        }
        GoOnWatchView goOnWatchView = getGoOnWatchView();
        if (goOnWatchView != null) {
            // Stops a delayed strip show from running on a destroyed page.
            goOnWatchView.removeCallbacks(showGoOnWatchRunnable);
        }
        super.onDestroy();
    }
}
