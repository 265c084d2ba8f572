/*
 * Turns teen mode off once the user verifies an SMS code sent to their phone. The phone field is
 * prefilled from the logged-in user. Text watchers copy both fields into phoneNum and smsCode and
 * re-run checkInput, which enables or disables the confirm button. Tapping get-code starts a
 * 60-second countdown that hides the trigger and sends the SMS. A successful verifySms posts
 * EventTeenMode(false), shows a toast and closes the screen.
 */
package com.elrivia.juku.modulemy.teen;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.SmsToCloseTeenActivityBinding;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.elrivia.juku.modulemy.net.UserNetApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Route(path = "/teen/SmsToCloseTeenActivity")
public class SmsToCloseTeenActivity extends BaseFullScreenViewBindingActivity<SmsToCloseTeenActivityBinding> {
    /**
     * Seconds left on the resend countdown. countDown resets it to 60 and each tick lowers it by
     * one.
     */
    private int currentTime = 0;

    private String phoneNum = "";
    private String smsCode = "";

    @Override
    protected SmsToCloseTeenActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return SmsToCloseTeenActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Runs checkInput right after prefilling, so a stored number already has the button state
        // that matches it.
        phoneNum = UserManager.getInstance().getPhoneNum();
        viewBinding.etPhone.setText(phoneNum);
        checkInput();
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.toString();
                checkInput();
            }
        });
        viewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                smsCode = s.toString();
                checkInput();
            }
        });
        viewBinding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field directly at click time, so the empty check sees exactly what is
                // shown.
                phoneNum = viewBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_phone_num);
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                // The countdown starts before the request. Hiding tvGetCode at once stops it
                // taking more taps while the SMS is being sent.
                viewBinding.etCode.requestFocus();
                countDown();
                getCode();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNetApi.getInstance().verifySms(lifecycleProvider, phoneNum, smsCode, new RxSubscriber<Response<Void>>(SmsToCloseTeenActivity.this) {
                    @Override
                    public void onNext(Response<Void> voidResponse) {
                        // Tells any EventBus subscribers that teen mode is now off, before this
                        // screen closes.
                        EventBus.getDefault().post(new EventTeenMode(false));
                        ToastUtils.showShortToast(getApplicationContext(), "已关闭青少年模式");
                        finish();
                    }
                });
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        checkInput();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    /**
     * Enables the confirm button only when the phone has at least 11 characters and the code at
     * least 6. For example, a 10-digit phone number with a 6-digit code keeps it gray and
     * unclickable. The background drawable changes with the clickable state, so its look matches.
     */
    private void checkInput() {
        if (phoneNum.length() >= 11 && smsCode.length() >= 6) {
            viewBinding.btnSure.setClickable(true);
            viewBinding.btnSure.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        } else {
            viewBinding.btnSure.setClickable(false);
            viewBinding.btnSure.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        }
    }

    private void getCode() {
        // The response body is not inspected. The countdown is already running whether or not
        // sending succeeds.
        UserNetApi.getInstance().sendSms(lifecycleProvider, phoneNum, 1, new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> voidResponse) {
            }
        });
    }

    private void countDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).take(60).compose(lifecycleProvider.bindToLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long aLong) {
                currentTime--;
                viewBinding.tvCountdown.setText(currentTime + getString(R.string.my_get_code_again));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                getCodeAgain();
            }
        });
        currentTime = 60;
        viewBinding.tvCountdown.setText(currentTime + getString(R.string.my_get_code_again));
        viewBinding.tvCountdown.setVisibility(View.VISIBLE);
        viewBinding.tvGetCode.setVisibility(View.INVISIBLE);
    }

    /**
     * Ends the countdown by swapping the label back to the tappable trigger. Its text changes to
     * the resend wording, so the second request reads differently from the first.
     */
    private void getCodeAgain() {
        viewBinding.tvCountdown.setVisibility(View.INVISIBLE);
        viewBinding.tvGetCode.setVisibility(View.VISIBLE);
        viewBinding.tvGetCode.setText(R.string.my_re_send_sms);
    }

    @Override
    public void showLoading() {
        // Shows the progress view. It stays visible until hideLoading sets it to GONE.
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    public String getPageUrl() {
        return "安卓-输入青少年模式的验证码";
    }
}
