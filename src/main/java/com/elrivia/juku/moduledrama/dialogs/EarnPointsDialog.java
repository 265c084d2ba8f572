/*
 * Prompts the user to earn points and can be laid out for portrait or landscape, with a separate
 * close view for each. The only action is the earn button. A logged-out user is sent to login; a
 * logged-in user is routed to the daily task screen. The dialog is not dismissed in either case.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.moduledrama.databinding.DialogToEarnPointsBinding;

public class EarnPointsDialog extends BothOrientationDialogFragment<DialogToEarnPointsBinding> {
    @Override
    protected DialogToEarnPointsBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogToEarnPointsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        viewBinding.btnEarn.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Login comes first, and the early return keeps a logged-out user from reaching
                // the task screen on the same tap.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                ARouter.getInstance().build("/my/MyEverydayTaskActivity").navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * The orientation is stored as an int: PORTRAIT becomes 0 and every other value becomes 1, so
     * LANDSCAPE gives 1.
     */
    public static EarnPointsDialog newInstance(ConstUtils.ScreenOrientation screenOrientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        EarnPointsDialog earnPointsDialog = new EarnPointsDialog();
        earnPointsDialog.setArguments(bundle);
        return earnPointsDialog;
    }

    /**
     * Touches outside do not close it; the orientation-specific close views below are the exit.
     */
    public EarnPointsDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }
}
