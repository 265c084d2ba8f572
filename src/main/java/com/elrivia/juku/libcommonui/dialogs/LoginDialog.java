/*
 * Dialog inviting the user to log in, showing the first-login reward points from AppConfig.
 * newInstance records the orientation, and the base class receives the close view for each
 * orientation through the two getters. initView fills in the points and wires the login button;
 * touches outside the dialog do not close it.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogToLoginBinding;

public class LoginDialog extends BothOrientationDialogFragment<DialogToLoginBinding> {

    public LoginDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogToLoginBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogToLoginBinding.inflate(inflater, container, false);
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    @Override
    protected void initView() {
        viewBinding.tvPoints.setText(AppConfig.getInstance().getFirstLoginRewardPoints());
        viewBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login starts first, then the observer inherited from the base class is told
                // true, then the dialog closes. This class never sends false.
                UserManager.getInstance().goLogin();
                if (null != observer) {
                    observer.onChanged(true);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public static LoginDialog newInstance(ConstUtils.ScreenOrientation orientation) {
        Bundle arguments = new Bundle();
        // Encoded as 0 for PORTRAIT and 1 otherwise under key_screen_orientation, the same key and
        // encoding InviteToUnlockDialog uses.
        arguments.putInt("key_screen_orientation", orientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        LoginDialog dialog = new LoginDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

}
