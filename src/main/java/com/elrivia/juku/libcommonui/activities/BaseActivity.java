/*
 * Base activity that ties shared behaviour to each page's lifecycle. onCreate prepares a
 * screen-capture callback on Android 14 and above, observes the flat-screen and user LiveData, and
 * may register EventBus. onResume and onPause set or clear FLAG_SECURE, register or unregister the
 * capture callback, and handle EventBus when it runs per resume. onDestroy removes the observers
 * and unregisters EventBus. Subclasses change this behaviour by overriding the hook methods.
 * Portrait configuration changes store the new screen size in AppConfig, and the analytics
 * properties are built from getPageUrl.
 */
package com.elrivia.juku.libcommonui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.IScreenAutoTracker;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity 基类
 * 统一处理：EventBus 注册、禁止截屏、折叠屏/平板切换、用户信息变化、页面埋点
 */
public abstract class BaseActivity extends RxLifecycleActivity implements IBaseView, IScreenAutoTracker {
    /**
     * Only created on Android 14 and above and null on older systems, so each use checks it for
     * null.
     */
    private Activity.ScreenCaptureCallback screenCaptureCallback;
    /**
     * Both observers are kept so onDestroy can remove them from the shared LiveData instances.
     */
    private Observer<Boolean> screenchangeObserver;
    private Observer<UserDetail> userDetailObserver;
    /**
     * Last flat-screen state seen, so the observer can ignore emissions that do not change it.
     */
    private boolean isFlatScreen;

    /**
     * 是否订阅了EventBus，用于base统一处理注册EventBus
     */
    protected boolean isOnEventBus() {
        // With the default false, registerEventBus and unRegisterEventBus do nothing.
        return false;
    }

    /**
     * EventBus 注册时机
     *
     * @return true-onCreate 注册，onDestroy 注销；false-onResume 注册，onPause 注销
     */
    protected boolean isEventBusOnCreate() {
        return true;
    }

    /**
     * Hook run on each emission of the user LiveData that this page observes.
     */
    protected void updateUserDetail() {
        Logger.d("FoldingScreen", "activity updateUserDetail");
    }

    /**
     * Hook run only when the observed flat-screen value differs from the last recorded one.
     */
    protected void resizeScreen(boolean isFlatScreen) {
        Logger.d("FoldingScreen", getPageUrl() + " activity resizeScreen:" + isFlatScreen);
    }

    /**
     * 是否禁止截屏，页面内的 BaseViewBindingFragment 也会读取
     */
    public boolean isDisableScreenShot() {
        // Read in both onResume and onPause, so it should give the same answer across a resume and
        // pause pair, or a registered capture callback may be left registered.
        return false;
    }

    /**
     * 禁止截屏的页面被截屏后回调（Android 14 及以上）
     */
    protected void onScreenShot() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 折叠屏按比例缩小最小屏幕宽度
        super.attachBaseContext(FoldingScreenUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only built here; it is registered in onResume, so it is active only while the page
            // is in the foreground.
            screenCaptureCallback = new Activity.ScreenCaptureCallback() {
                @TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                @Override
                public void onScreenCaptured() {
                    // Checked at capture time, so it uses the page's current answer.
                    if (isDisableScreenShot()) {
                        ToastUtils.showShortToast(BaseActivity.this, R.string.can_not_screen_shot);
                        onScreenShot();
                    }
                }
            };
        }

        // 先记录当前状态，只有状态变化时才回调 resizeScreen
        isFlatScreen = AppConfig.getInstance().isScreenFlat(this);
        // The observer is stored in the field as it is passed in, so onDestroy can remove that
        // same instance.
        AppConfig.getInstance().getIsFlatScreenMutableLiveData().observe(this, screenchangeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isScreenFlat) {
                // Example: onCreate records false; a later emission of false is ignored, and an
                // emission of true sets the field and calls resizeScreen(true).
                if (isFlatScreen == isScreenFlat) return;

                isFlatScreen = isScreenFlat;
                resizeScreen(isFlatScreen);
            }
        });

        UserManager.getInstance().getUserLiveData().observe(this, userDetailObserver = new Observer<UserDetail>() {
            @Override
            public void onChanged(UserDetail user) {
                updateUserDetail();
            }
        });

        // In this mode EventBus is registered here and unregistered only in onDestroy.
        if (isEventBusOnCreate()) {
            registerEventBus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isEventBusOnCreate()) {
            registerEventBus();
        }
        // FLAG_SECURE stops screenshots and recording of the window; it is set or cleared on every
        // resume, so the window follows the current hook value.
        if (isDisableScreenShot()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The main executor runs onScreenCaptured on the main thread, so the toast and
                // onScreenShot can touch the UI.
                registerScreenCaptureCallback(ContextCompat.getMainExecutor(this), screenCaptureCallback);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same conditions as registration in onResume, so a callback registered there is
        // removed here.
        if (isDisableScreenShot() && screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback);
        }
        if (!isEventBusOnCreate()) {
            unRegisterEventBus();
        }
    }

    @Override
    protected void onDestroy() {
        if (screenchangeObserver != null) {
            AppConfig.getInstance().getIsFlatScreenMutableLiveData().removeObserver(screenchangeObserver);
        }
        if (userDetailObserver != null) {
            UserManager.getInstance().getUserLiveData().removeObserver(userDetailObserver);
        }
        // Runs whatever the mode; the isRegistered check makes it do nothing when onPause has
        // already unregistered.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // 横屏不记录屏幕尺寸
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.onConfigurationChanged(newConfig);
            return;
        }

        FoldingScreenUtils.onConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
        // screenWidthDp and screenHeightDp are in dp and go through DensityUtils.dp2px before
        // AppConfig stores them; landscape changes never reach this point.
        int width = DensityUtils.dp2px(this, newConfig.screenWidthDp);
        int height = DensityUtils.dp2px(this, newConfig.screenHeightDp);
        AppConfig.getInstance().setScreenInfo(width, height);
    }

    /**
     * 页面是否已不可用（正在关闭或已销毁），异步回调里用来判断是否还要刷新界面
     */
    protected boolean isInvalidStatus() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public @NonNull JSONObject getPageCustomProperties() throws JSONException {
        // Title and screen name both take getPageUrl, so each page is named in analytics by that
        // one value.
        JSONObject properties = new JSONObject();
        properties.put("H_title", getPageUrl());
        properties.put("H_screen_name", getPageUrl());
        return properties;
    }

    /**
     * Returns without doing anything when there is no transaction or the container id is 0.
     * replace drops any fragment already in the container. commitNow throws if state has already
     * been saved, so it falls back to commitNowAllowingStateLoss, and a second failure is only
     * printed.
     */
    protected void showFragment(FragmentTransaction transaction, int viewId, Fragment fragment, String tag) {//显示fragment
        if (transaction == null || viewId == 0) {
            return;
        }

        transaction.replace(viewId, fragment, tag);

        try {
            transaction.commitNow();
        } catch (Exception e) {
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true whenever a fragment with the tag is found, even if removing it threw. Returns
     * false for a null transaction or when no fragment has the tag.
     */
    protected boolean closeFragment(FragmentTransaction transaction, String tag) {//关闭fragment
        if (transaction == null) {
            return false;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null) {
            try {
                transaction.remove(fragment);
                try {
                    transaction.commitNow();
                } catch (Exception e) {
                    transaction.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * The isRegistered check lets this run on every resume without registering the page twice.
     */
    private void registerEventBus() {
        if (isOnEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEventBus() {
        if (isOnEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
