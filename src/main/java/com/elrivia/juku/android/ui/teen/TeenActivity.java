/*
 * Main screen for teen mode: it sets up a navigation bar over a fragment container, limits viewing
 * time with a one-shot RxJava timer, and sends the user to the teen password screen once the time
 * runs out. checkTime reads a daily start time stored in SPUtils, works out the seconds left, and
 * passes them to starTimer, which keeps at most one running timer in timeDisposable.
 * goCloseTeenMode is reached either when no time is left or when the timer fires. An EventTeenMode
 * that switches teen mode off clears the stored state and restarts the app at MainActivity in a
 * new task.
 */
package com.elrivia.juku.android.ui.teen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.ui.activities.BaseMainActivity;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.android.ui.views.nav.NavClickListener;
import com.elrivia.juku.android.ui.views.nav.NavigationItemView;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.events.EventToTop;
import com.elrivia.juku.modulehome.widgets.GoOnWatchView;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenActivity extends BaseMainActivity {
    private TeenNavBarFragment mNavBar;

    private Disposable timeDisposable;
    private long lastKeyBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the task root, the copy just created is closed so that only one
        // instance stays in the task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_teen);
        StatusBarUtil.setLightMode(this);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            getConfig();
        } else {
            afterGetConfig();
        }
    }

    @Override
    protected void afterGetConfig() {
        // The hasInitMainFragment flag makes the navigation setup run only once, even if this
        // method is called more than once.
        if (hasInitMainFragment) {
            return;
        }
        hasInitMainFragment = true;
        lastTag = TeenHomeFragment.class.getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        mNavBar = (TeenNavBarFragment) fragmentManager.findFragmentById(R.id.navs);
        mNavBar.setup(fragmentManager, R.id.main_container);
        mNavBar.setNavClickListener(new NavClickListener() {
            @Override
            public void onNavClick(NavigationItemView view) {
                // Tapping home while home is already the current tab and canToTop is set posts
                // EventToTop, which TeenHomeSubFragment handles by scrolling back to the top.
                if (TextUtils.equals(view.getTag(), TeenHomeFragment.class.getName())) {
                    if (canToTop && TextUtils.equals(lastTag, TeenHomeFragment.class.getName()))
                        EventBus.getDefault().post(new EventToTop());
                } else {
                    mNavBar.setLightMode();
                }
                lastTag = view.getTag();
                // lastTag is updated before checkToTop, so the to-top state follows the tab just
                // selected.
                checkToTop(false);
            }
        });
    }

    @Override
    protected void toMainActivity() {
    }

    @Override
    protected void updateUserDetail() {
        checkTime();
    }

    @Override
    protected void checkToTop(boolean isShowAnim) {
        // The to-top button only exists on the home tab, so any other tab is skipped.
        if (!TextUtils.equals(lastTag, TeenHomeFragment.class.getName())) return;
        mNavBar.setHomeToTop(canToTop, isShowAnim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("juku_video", "onDestroy");
        // The pending timer is disposed so that it cannot call goCloseTeenMode after the activity
        // is gone.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
        // The analytics agent is told the process is ending, because the back key path ends with
        // System.exit.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断登录
        if (UserManager.getInstance().getUserDetail() != null) {
            checkTime();
        }
    }


    private void checkTime() {
        // duration is the number of seconds that TimeHelper returns for the allowed window; zero
        // or less means the window is closed and teen mode is locked straight away.
        long duration = TimeHelper.getRestSecondsWithScope(ConstUtils.TEEN_START_TIME, ConstUtils.TEEN_END_TIME);
        if (duration > 0) {
            if (duration >= ConstUtils.TEEN_PLAY_DURATION) {
                duration = ConstUtils.TEEN_PLAY_DURATION;
            }
            // sp_teen_last_time is the wall-clock time in milliseconds at which viewing first
            // started today; when teen mode is switched off it is reset to 0.
            long last = SPUtils.getLong("sp_teen_last_time", 0L);
            if (TimeHelper.isToday(last)) {
                //今天已开始使用，计算剩余可用时长
                long restSeconds = ConstUtils.TEEN_PLAY_DURATION - (System.currentTimeMillis() - last) / 1000;
                // The hour runs on wall-clock time from the first start. Started 2400 s ago gives
                // restSeconds = 1200, so the timer runs min(duration, 1200).
                if (restSeconds > 0) {
                    // Example: with 1800 seconds left in the window and restSeconds of 1200, the
                    // timer runs for 1200 seconds.
                    duration = duration >= restSeconds ? restSeconds : duration;
                    starTimer(duration);
                } else {
                    goCloseTeenMode();
                }
            } else {
                // On the first check of a new day the start time is stored and the timer gets the
                // full, capped duration.
                SPUtils.put("sp_teen_last_time", System.currentTimeMillis());
                starTimer(duration);
            }
        } else {
            goCloseTeenMode();
        }
    }

    private void starTimer(long duration) {
        // If a timer is already running, the call returns without changes, so repeated onResume
        // calls do not stack timers; a shorter new duration is ignored until the running timer
        // ends.
        if (timeDisposable != null && !timeDisposable.isDisposed()) return;
        timeDisposable = Observable.timer(duration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Disposing and nulling the field lets a later checkTime start a new
                        // timer.
                        timeDisposable.dispose();
                        timeDisposable = null;
                        goCloseTeenMode();
                    }
                });
    }

    private void goCloseTeenMode() {
        // The DataManager flag stops the password screen from being launched twice when the timer
        // and checkTime both reach this point.
        if (DataManager.getInstance().isLaunchCloseTeen()) {
            return;
        }
        DataManager.getInstance().setLaunchCloseTeen(true);
        // Every other activity is finished before navigating, which leaves the password screen
        // above this one.
        ActivityManager.getInstance().finishOtherActivity(TeenActivity.class);
        ARouter.getInstance()
                .build("/teen/InputTeenPasswordActivity")
                .navigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held key repeats with a repeatCount above 0; only the first press counts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The first press, or a press more than 3000 ms after the previous one, only shows a
            // toast; a second press within 3000 ms finishes the activity and ends the process.
            if (System.currentTimeMillis() - lastKeyBackTime > 3000) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.slide_again_to_quit);
                lastKeyBackTime = System.currentTimeMillis();
                return false;
            } else {
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventTeenMode eventModel) {
        // Only switching teen mode off has an effect; an event that keeps it on is ignored.
        if (!eventModel.isOnTeenMode()) {
            SPUtils.put("sp_on_teen_mode", false);
            SPUtils.put("sp_teen_last_time", 0L);
            Intent i = new Intent();
            // NEW_TASK starts MainActivity in a new task, and this activity then finishes itself.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setClass(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    protected GoOnWatchView getGoOnWatchView() {
        // Teen mode has no continue-watching view, so null is returned.
        return null;
    }

    @Override
    public String getPageUrl() {
        return "安卓-主页(青少年模式)";
    }
}
