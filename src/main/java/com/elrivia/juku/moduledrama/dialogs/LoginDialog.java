/*
 * Asks a signed-out user to log in, showing the first-login reward points from app config. Its
 * login button starts the login flow and then closes the dialog. The base class handles
 * orientation, and this class supplies only the binding and the close views for the portrait and
 * landscape layouts. newInstance stores the requested orientation as an int argument.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.moduledrama.databinding.DialogToLoginBinding;

public class LoginDialog extends BothOrientationDialogFragment<DialogToLoginBinding> {
    @Override
    protected DialogToLoginBinding inflaterViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DialogToLoginBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        viewBinding.tvPoints.setText(AppConfig.getInstance().getFirstLoginRewardPoints());
        viewBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().goLogin();
                // Login is started first and the dialog closes right after, so a tap always leaves
                // the prompt closed.
                dismiss();
            }
        });
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    /**
     * Any value other than PORTRAIT, including null, is stored as 1, for example LANDSCAPE gives 1
     * and PORTRAIT gives 0.
     */
    public static LoginDialog newInstance(ConstUtils.ScreenOrientation screenOrientation) {
        Bundle args = new Bundle();
        // 0 = portrait, 1 = landscape
        args.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        LoginDialog dialog = new LoginDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public LoginDialog() {
        super();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // Taps outside the dialog do not close it, so it closes only through a close view or the
        // login button.
        setCanceledOnTouchOutside(false);
    }
}
