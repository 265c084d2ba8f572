/*
 * Lets the user confirm or cancel a QR-code login request identified by a secret taken from the
 * intent extra "key_data". The login button sends a confirmation and closes the screen only when
 * the returned code status is "CONFIRMED"; otherwise the server's message is shown and the screen
 * stays open. The title's end icon and the cancel button both call cancelQrLogin, which closes the
 * screen whether the call succeeds or fails.
 */
package com.elrivia.juku.modulemy.activities.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.databinding.ActivityAuthLoginBinding;
import com.elrivia.juku.modulemy.model.auth.QRCodeStatus;
import com.elrivia.juku.modulemy.net.UserNetApi;

@Route(path = "/my/AuthLoginActivity")
public class AuthLoginActivity extends BaseFullScreenViewBindingActivity<ActivityAuthLoginBinding> {

    /**
     * Read once in initView and sent unchanged with both the confirm and cancel calls; it is null
     * if the extra is absent.
     */
    private String secret;

    @Override
    protected ActivityAuthLoginBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityAuthLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        secret = getIntent().getStringExtra("key_data");

        // With title back turned off, the title's way out is the end icon, which cancels the
        // request before closing.
        viewBinding.title.setBackEnable(false);
        viewBinding.title.setEndIcon(R.mipmap.ic_del, v -> {
            cancelAuth();
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.title.setEndText(R.string.close);
        viewBinding.cancle.setOnClickListener(v -> {
            cancelAuth();
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.btnLogin.setOnClickListener(new OnLimitClickImp(v -> {
            // The button is disabled and the spinner shown before the request so repeat taps
            // cannot send a second confirmation; only onError re-enables it.
            viewBinding.btnLogin.setEnabled(false);
            viewBinding.loading.setVisibility(View.VISIBLE);
            UserNetApi.getInstance().confirmQrLogin(lifecycleProvider, secret, new RxSubscriber<QRCodeStatus>() {
                @Override
                public void onError(AppException e) {
                    super.onError(e);
                    viewBinding.loading.setVisibility(View.GONE);
                    viewBinding.btnLogin.setEnabled(true);
                }

                @Override
                public void onNext(QRCodeStatus data) {
                    // The button stays disabled here, so a non-confirmed status leaves the screen
                    // open with login unusable.
                    viewBinding.loading.setVisibility(View.GONE);
                    ToastUtils.showShortToast(AuthLoginActivity.this, data.getMessage());
                    // TextUtils.equals tolerates null, so a missing status counts as not
                    // confirmed.
                    if (TextUtils.equals(data.getCodeStatus(), "CONFIRMED")) {
                        finish();
                    }
                }
            });
            ViewClickHookAop.trackViewOnClick(v);
        }));

    }

    /**
     * The spinner shows while cancelling, and both callbacks hide it and finish, so a failed
     * cancel still closes the screen.
     */
    private void cancelAuth() {
        viewBinding.loading.setVisibility(View.VISIBLE);
        UserNetApi.getInstance().cancelQrLogin(lifecycleProvider, secret, new RxSubscriber<QRCodeStatus>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                viewBinding.loading.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onNext(QRCodeStatus data) {
                viewBinding.loading.setVisibility(View.GONE);
                finish();
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓——授权登录页";
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }
}
