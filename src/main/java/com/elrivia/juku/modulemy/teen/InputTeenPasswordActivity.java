/*
 * Password gate for leaving teen mode. Opened with key_data true, it behaves as a normal page.
 * Opened without it, back is blocked and each resume runs checkTime, which either closes the page
 * or schedules a timer that closes it. A correct password disables the button and shows a toast;
 * when the toast callback fires, the page posts EventTeenMode(false) and finishes. Any
 * EventTeenMode received also finishes the page. DataManager's launch-close-teen flag is set in
 * initView and cleared in finish.
 */
package com.elrivia.juku.modulemy.teen;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityInput4PasswordBinding;
import com.elrivia.juku.modulemy.events.EventTeenMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/teen/InputTeenPasswordActivity")
public class InputTeenPasswordActivity extends BaseInput4PasswordActivity {

    /**
     * True only when the launcher passed key_data true; it controls the back key, the title back
     * button and whether checkTime runs.
     */
    private boolean enableBack = false;
    /**
     * Pending auto-close timer, or null when none is scheduled; starTimer checks it so it never
     * schedules twice.
     */
    private Disposable timeDisposable;

    @Override
    protected String getTitleText() {
        return getString(R.string.my_close_teen_mode);
    }

    @Override
    protected String getTip1() {
        return getString(R.string.my_please_input_password_when_open_teen_mode);
    }

    @Override
    protected String getTip2() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        DataManager.getInstance().setLaunchCloseTeen(true);
        enableBack = getIntent().getBooleanExtra("key_data", false);
        viewBinding.title.setBackEnable(enableBack);
        // Logged-in users get a forgot-password link that opens the SMS close page; others get a
        // login prompt instead.
        if (UserManager.getInstance().isLogin()) {
            viewBinding.tvForgetPw.setText(R.string.my_forget_password_with_question_mark);
        } else {
            viewBinding.tvForgetPw.setText(R.string.my_login_to_raise_teen_mode);
        }
        viewBinding.tvForgetPw.setVisibility(View.VISIBLE);
        viewBinding.tvForgetPw.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/teen/SmsToCloseTeenActivity").navigation();
                } else {
                    UserManager.getInstance().goLogin();
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        viewBinding.btnOk.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.equals(SPUtils.getString("sp_teen_password"), password)) {
                    // Disabling the button stops repeat submits while the toast is showing.
                    viewBinding.btnOk.setEnabled(false);
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_has_closed_teen_mode, new IToastCallback() {
                        @Override
                        public void onCancle() {
                            // This post also reaches this page's own subscriber, which calls
                            // finish a second time.
                            EventBus.getDefault().post(new EventTeenMode(false));
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.wrong_password_input_again);
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        // setOnClickListener leaves the button clickable; reset it until getInput sees four
        // characters.
        viewBinding.btnOk.setClickable(false);
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    protected boolean isOnEventBus() {
        // Opts in to EventBus so onEventBus receives EventTeenMode posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventTeenMode eventTeenMode) {
        // Finishes on any EventTeenMode, whether its value is true or false.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the page cannot be dismissed when enableBack is
        // false; other keys go to the base class.
        if ((!enableBack) && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!enableBack){
            // Runs on every resume so returning to the page checks the time window again.
            checkTime();
        }
    }

    private void checkTime() {
        long timestamp = SPUtils.getLong("sp_teen_last_time", 0);
        if (TimeHelper.isToday(timestamp)) {
            // 今天距上次记录已满一小时则不再计时
            long rest = ConstUtils.TEEN_PLAY_DURATION - (System.currentTimeMillis() - timestamp) / 1000;
            // rest is TEEN_PLAY_DURATION minus the whole seconds since the stored time. For
            // example, with a duration of D and D + 10 seconds elapsed, rest is -10 and checkTime
            // returns, leaving the page open with no timer.
            if (rest <= 0) {
                return;
            }
        }
        long daytimeRestSeconds = TimeHelper.getRestSecondsWithScope(ConstUtils.TEEN_START_TIME, ConstUtils.TEEN_END_TIME);
        // A positive count for the TEEN_START_TIME to TEEN_END_TIME scope closes the page at once;
        // otherwise an auto-close timer is scheduled.
        if (daytimeRestSeconds > 0) {
            finish();
        } else {
            // 22点之后，6点之前开始计时，另外设置的早上6点结束
            long nightRestSeconds = TimeHelper.getRestSecondsWithScope(0, 6);
            if (nightRestSeconds <= 0) {
                // 6 * 3600L adds the 21600 seconds from midnight to 6:00 to the time the (22, 24)
                // scope reports, so the timer runs into the next morning.
                nightRestSeconds = TimeHelper.getRestSecondsWithScope(22, 24) + 6 * 3600L;
            }
            starTimer(nightRestSeconds);
        }
    }

    private void starTimer(long second) {
        // onResume can run many times; an existing timer is kept rather than replaced, so at most
        // one close is pending.
        if (timeDisposable != null) {
            return;
        }
        timeDisposable = Observable.timer(second, TimeUnit.SECONDS)// 到时后关闭页面
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish, so the flag drops however the page closes: by password,
        // event, timer or the daytime check.
        DataManager.getInstance().setLaunchCloseTeen(false);
        // Cancels a pending timer so it cannot call finish later; setting the field to null lets
        // starTimer schedule a new one.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        timeDisposable = null;
    }

    @Override
    public String getPageUrl() {
        return "安卓-输入青少年模式的密码";
    }

}
