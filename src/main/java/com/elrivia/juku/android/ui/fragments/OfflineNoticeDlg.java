/*
 * Notice dialog that cannot be cancelled and offers two actions: refuse only dismisses, while
 * agree starts login through UserManager and then dismisses. Both click handlers are wrapped in
 * OnLimitClickImp before being set on their buttons.
 */
package com.elrivia.juku.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.databinding.FragmentOfflineNoticeDlgBinding;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

public class OfflineNoticeDlg extends BaseViewBingDialogFragment<FragmentOfflineNoticeDlgBinding> {

    /**
     * No title bar, and a touch outside does not close it.
     */
    public OfflineNoticeDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable is turned off in onStart, once getDialog() returns the dialog, so back cannot
        // close it. A button tap is the only way out.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(false);
        }
    }

    @Override
    protected FragmentOfflineNoticeDlgBinding inflaterViewBinding(LayoutInflater inflater,
                                                                  ViewGroup container
            , Bundle savedInstanceState) {
        return FragmentOfflineNoticeDlgBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Refuse closes the notice without starting any login.
        viewBinding.refuse.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        viewBinding.agree.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().goLogin();
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }
}
