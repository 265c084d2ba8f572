/*
 * Collects a phone number and an SMS code, requests the code, and submits the binding. Text
 * watchers keep phoneNum and smsCode in step with the fields, and checkInput makes the confirm
 * button clickable only when the phone has at least 11 characters and the code at least 6. Tapping
 * get-code starts a 60-second countdown that swaps the get-code label for a countdown label and
 * back, then sends the SMS request. A successful bind stores the returned login info, posts
 * EventBindPhoneSuccess and closes the screen. Back is disabled in the title and for the hardware
 * key, so a successful bind is the exit this screen provides.
 */
package com.elrivia.juku.modulemy.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.events.EventBindPhoneSuccess;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.MyBindPhoneNumActivityBinding;
import com.elrivia.juku.modulemy.net.UserNetApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Route(path = "/my/MyBindPhoneNumActivity")
public class MyBindPhoneNumActivity extends BaseFullScreenViewBindingActivity<MyBindPhoneNumActivityBinding> {
    /**
     * Seconds left on the countdown. countDown sets it to 60 and each tick lowers it by one.
     */
    private int currentTime = 0;
    /**
     * Kept equal to the phone field by its watcher. It is also re-read when get-code is tapped.
     */
    private String phoneNum = "";
    private String smsCode = "";

    @Override
    protected MyBindPhoneNumActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MyBindPhoneNumActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        viewBinding.title.setBackEnable(false);
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates whether the confirm button is enabled.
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
                phoneNum = viewBinding.etPhone.getText().toString();
                // Only emptiness is checked before sending; the 11-character rule applies only to
                // the confirm button.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(MyBindPhoneNumActivity.this,R.string.my_please_input_phone_num);
                    return;
                }
                // The countdown starts before the request, so the get-code label is hidden at once
                // and cannot be tapped again while a code is pending.
                viewBinding.etCode.requestFocus();
                countDown();
                getCode();
            }
        });
        viewBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNetApi.getInstance()
                        .bindPhone(lifecycleProvider, phoneNum, smsCode,
                                new RxSubscriber<UserLoginInfo>(MyBindPhoneNumActivity.this) {
                                    @Override
                                    public void onNext(UserLoginInfo response) {
                                        // The returned login info is stored first; then the
                                        // success event is posted and the activity finishes.
                                        UserManager.getInstance().setUserLoginInfo(response);

                                        ToastUtils.showShortToast(getApplicationContext(), "绑定成功");
                                        EventBus.getDefault().post(new EventBindPhoneSuccess());

                                        finish();
                                    }
                                });
            }
        });
        // This runs after setOnClickListener, which on Android makes a view clickable. The initial
        // check must come afterwards so the button starts out unclickable.
        checkInput();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    private void checkInput() {
        // Only lengths are compared. For example, an 11-character phone with a 5-character code
        // keeps the button gray and unclickable.
        if (phoneNum.length() < 11 || smsCode.length() < 6) {
            viewBinding.btnSure.setClickable(false);
            viewBinding.btnSure.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        } else {
            viewBinding.btnSure.setClickable(true);
            viewBinding.btnSure.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        }
    }

    private void getCode() {
        UserNetApi.getInstance()
                .sendSms(lifecycleProvider, phoneNum, 0, new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                    }
                });
    }

    private void countDown() {
        // Ticks reach the main thread after countDown has set currentTime to 60, so they show 59
        // down to 0. take(60) then completes the stream, which restores the get-code label.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(60)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        currentTime = currentTime - 1;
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
        // Runs before the first tick arrives, so the countdown label shows 60 immediately.
        currentTime = 60;
        viewBinding.tvCountdown.setText(currentTime + getString(R.string.my_get_code_again));
        viewBinding.tvCountdown.setVisibility(View.VISIBLE);
        viewBinding.tvGetCode.setVisibility(View.INVISIBLE);
    }

    private void getCodeAgain() {
        viewBinding.tvCountdown.setVisibility(View.INVISIBLE);
        viewBinding.tvGetCode.setVisibility(View.VISIBLE);
        // After the first round the label reads as a resend prompt instead of the initial text.
        viewBinding.tvGetCode.setText(R.string.my_re_send_sms);
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen until binding succeeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //取消back处理
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageUrl(){
    	return "安卓-绑定手机号";
   	}
}
