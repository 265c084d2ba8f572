package com.elrivia.juku.android.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.databinding.FragmentDebugDlgBinding;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;

public class DebugFragmentDlg extends BaseViewBingDialogFragment<FragmentDebugDlgBinding> {

    /**
     * No title bar, and a touch outside does not dismiss it.
     */
    public DebugFragmentDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable is turned off in onStart, once the dialog exists, so the back key cannot
        // close it and only the button can.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(false);
        }
    }

    @Override
    protected FragmentDebugDlgBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDebugDlgBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        viewBinding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = viewBinding.etUrl.getText().toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    AppConfig.getInstance().setTestUrl("http://"+url+"/");
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

}
