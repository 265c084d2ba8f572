/*
 * Shows a screen-wide dialog anchored to the bottom and 340dp tall that offers to turn big mode
 * on. The delete icon and the cancel text only dismiss it. The open button stores true under
 * sp_on_big_mode through SPUtils, sets the same flag in AppConfig, and then dismisses.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogBigModeBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

public class BigModeDlg extends BaseViewBingDialogFragment<DialogBigModeBinding> {

    public BigModeDlg() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // Touches outside must not close it; the base class applies this flag in onStart.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogBigModeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogBigModeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the window exists; the width is the full screen width, and
        // 340dp is converted to pixels for the height.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.dp2px(getContext(), 340f));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        viewBinding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click dismisses first and then reports the click to the tracking hook.
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.btnOpen.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is persisted and then set in AppConfig before the dialog closes, so
                // both hold true once it is gone.
                SPUtils.put("sp_on_big_mode",true);
                AppConfig.setIsOnBigMode(true);
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }
}
