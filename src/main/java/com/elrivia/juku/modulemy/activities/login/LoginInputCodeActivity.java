/*
 * Runs the SMS-code step for a phone number. It either signs the user in or, when opened for
 * account deletion, deletes the account and switches to a visitor session. initView reads the
 * intent extras, sends the first code and starts a 60-second countdown, and the code field enables
 * submit once six characters are typed. Submit goes to toLogin, or to delAccount, which chains
 * into visitorLogin. Each success stores the new session in UserManager and shows a toast; only
 * the toast's cancel callback posts an EventBus event and finishes the activity.
 */
package com.elrivia.juku.modulemy.activities.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.MyLoginInputCodeActivityBinding;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Route(path = "/my/LoginInputCodeActivity")
public class LoginInputCodeActivity extends BaseFullScreenViewBindingActivity<MyLoginInputCodeActivityBinding> {

    /**
     * Intent extra holding the phone number; initView takes its last four characters, so it must
     * be non-null and at least four characters long.
     */
    public static final String KEY_PHONE = "phone_num";
    public static final String KEY_DEL_ACCOUNT = "del_account";


    private String phoneNum;
    /**
     * Latest text of the code field, updated on every edit; toLogin and delAccount send it as-is.
     */
    private String smsCode;
    /**
     * Filled asynchronously by the UMConfigure callback in initView; until that runs it stays
     * null, and toLogin sends whatever is held.
     */
    private String oaid;

    private EditText[] etCodes;
    /**
     * Seconds left in the countdown; countDown resets it to 60 and each tick decrements it.
     */
    private int currentTime = 0;
    private boolean isDelAccount = false;


    @Override
    protected MyLoginInputCodeActivityBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return MyLoginInputCodeActivityBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        phoneNum = getIntent().getStringExtra(KEY_PHONE);
        if (getIntent().hasExtra(KEY_DEL_ACCOUNT)) {
            isDelAccount = getIntent().getBooleanExtra(KEY_DEL_ACCOUNT, false);
        }
        // A number ending in 5678 yields "5678" from substring(length - 4, length).
        viewBinding.tvTip.setText(String.format(getString(R.string.my_has_send_code), phoneNum.substring(phoneNum.length() - 4, phoneNum.length())));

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

        // countDown runs first so tvResend is hidden at once, before the request is even sent.
        viewBinding.tvResend.setOnClickListener(view -> {
            countDown();//倒计时
            getCode();//重新请求验证码
        });

        viewBinding.btnSubmit.setOnClickListener(new OnLimitClickImp(view -> {
            if (isDelAccount) {
                delAccount();
            } else {
                toLogin();
            }
        }));
        // Starts unclickable because the field is empty; checkInput toggles it from here on.
        viewBinding.btnSubmit.setClickable(false);

        UMConfigure.getOaid(this, oaid -> {
            this.oaid = oaid;
            Log.d("oaid", "initView: " + oaid);
        });
        // The first code is requested as the screen opens, with the countdown keeping resend
        // hidden for 60 seconds.
        getCode();
        countDown();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    private void getCode() {
        // The response body is empty and onNext does nothing; the call matters only for sending
        // the SMS.
        UserNetApi.getInstance().sendSms(lifecycleProvider, phoneNum, 0, new RxSubscriber<Response<Void>>() {

            @Override
            public void onNext(Response<Void> voidResponse) {

            }
        });
    }

    private void toLogin() {
        UserNetApi.getInstance().loginByPhone(lifecycleProvider, phoneNum, smsCode, oaid, new RxSubscriber<UserLoginInfo>(this) {
            @Override
            public void onNext(UserLoginInfo userLoginInfo) {
                // Disabling the button blocks a second submit while the toast shows and the
                // activity is not yet finished.
                viewBinding.btnSubmit.setEnabled(false);
                UserManager.getInstance().setUserLoginInfo(userLoginInfo);
                // If teen mode was on, success posts EventTeenMode(false) instead of
                // EventGetUserDetail; either way finishing waits for the toast callback.
                if (AppConfig.getInstance().isOnTeenMode()) {
                    ToastUtils.showShortToast(getApplicationContext(), "已关闭青少年模式", new IToastCallback() {
                        @Override
                        public void onCancle() {
                            EventBus.getDefault().post(new EventTeenMode(false));
                            LoginInputCodeActivity.this.finish();
                        }
                    });
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_login_success, new IToastCallback() {
                        @Override
                        public void onCancle() {
                            EventBus.getDefault().post(new EventGetUserDetail());
                            LoginInputCodeActivity.this.finish();
                        }
                    });
                }
            }
        });
    }

    private void delAccount() {
        // The spinner stays visible across both requests: it is hidden on an error here, or when
        // visitorLogin succeeds or fails.
        showLoading();
        UserNetApi.getInstance().deleteAccount(lifecycleProvider, smsCode, new RxSubscriber<Response<Void>>() {
            @Override
            public void onError(AppException ex) {
                LoginInputCodeActivity.this.hideLoading();
                super.onError(ex);
            }

            @Override
            public void onNext(Response<Void> voidResponse) {
                // The stored drama id is cleared and the user logged out before the visitor
                // session is requested, so the visitor info replaces the deleted account's data.
                clearGoOnWatchData();
                UserManager.getInstance().logout();
                visitorLogin();
            }
        });
    }

    //游客登录
    private void visitorLogin() {
        UserNetApi.getInstance().visitorLogin(lifecycleProvider, new RxSubscriber<VisitorLoginInfo>() {
            @Override
            public void onError(AppException ex) {
                LoginInputCodeActivity.this.hideLoading();
                super.onError(ex);
            }

            @Override
            public void onNext(VisitorLoginInfo visitorLoginInfo) {
                viewBinding.btnSubmit.setEnabled(false);
                LoginInputCodeActivity.this.hideLoading();
                UserManager.getInstance().setVisitorInfo(visitorLoginInfo);
                SPUtils.put("sp_show_go_login_dlg", false);
                ToastUtils.showShortToast(getApplicationContext(), R.string.my_del_account_success, new IToastCallback() {
                    @Override
                    public void onCancle() {
                        EventBus.getDefault().post(new EventGetUserDetail());
                        LoginInputCodeActivity.this.finish();
                    }
                });
            }
        });
    }

    private void checkInput() {
        // Only length is checked: "12345" keeps the button gray and unclickable, "123456" turns it
        // black and clickable, and longer input stays enabled.
        if (smsCode.length() < 6) {
            viewBinding.btnSubmit.setClickable(false);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        } else {
            viewBinding.btnSubmit.setClickable(true);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        }
    }

    private void getInput() {
        StringBuilder sbCode = new StringBuilder();
        // Input counts as complete when the joined length equals the box count: six boxes holding
        // one digit each give 6 == 6, while one empty box gives 5 and keeps submit disabled.
        for (EditText etCode : etCodes) {
            sbCode.append(etCode.getText().toString());
        }
        if (sbCode.length() == etCodes.length) {
            //说明验证码输入完成
            smsCode = sbCode.toString();
            viewBinding.btnSubmit.setClickable(true);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        } else {
            //验证码未输入完成
            viewBinding.btnSubmit.setClickable(false);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        }
    }

    //倒计时
    private void countDown() {
        // interval with no initial delay emits at once and then every second; take(60) stops after
        // 60 ticks, and bindToLifecycle ties the stream to the activity's lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(60)
                .compose(lifecycleProvider.bindToLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // Ticks arrive on the main thread after countDown returns, so currentTime is
                // already 60: the first tick shows 59, and the sixtieth, 59 seconds later, shows 0
                // just before onComplete.
                currentTime--;
                viewBinding.tvCountdown.setText(currentTime + getString(R.string.my_get_code_again));
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Runs after the sixtieth tick, swapping the countdown text for the resend link.
                resendSms();
            }
        });

        // Set after subscribing, yet still before the first tick, which is posted to the main
        // thread running this method.
        currentTime = 60;
        viewBinding.tvCountdown.setText(currentTime + getString(R.string.my_get_code_again));
        viewBinding.tvCountdown.setVisibility(View.VISIBLE);
        viewBinding.tvResend.setVisibility(View.INVISIBLE);
    }

    //倒计时结束，重新发送验证码
    private void resendSms() {
        viewBinding.tvCountdown.setVisibility(View.INVISIBLE);
        viewBinding.tvResend.setVisibility(View.VISIBLE);
    }

    //再次获取验证码
    private void getCodeAgain() {
        // Builds a fully clickable label in #222222; EXCLUSIVE_INCLUSIVE lets text appended at the
        // end join both spans.
        String codeTip = getString(R.string.my_re_send_sms);
        SpannableString builder = new SpannableString(codeTip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
        builder.setSpan(colorSpan, 0, codeTip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                countDown();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 0, codeTip.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        viewBinding.tvCountdown.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvCountdown.setText(builder);
    }

    private void clearGoOnWatchData() {
        SPUtils.remove("sp_lastest_drama_id");
        // Posted only after the stored id is removed, so any subscriber that reads it finds it
        // gone.
        EventBus.getDefault().post(new EventShowGoOnWatch(false, false));
    }

    @Override
    public void showLoading() {
        // Loading only toggles the progress view; GONE frees its layout space, unlike the
        // INVISIBLE used for the countdown views.
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    public String getPageUrl() {
        return "安卓-输入登录验证码";
    }
}
