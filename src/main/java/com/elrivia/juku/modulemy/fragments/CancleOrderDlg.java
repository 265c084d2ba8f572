/*
 * Confirmation dialog that reports only a positive choice. Its OK button passes true to an
 * optional observer and then closes, while its cancel button just closes. The host sets the
 * observer with setObserver before the user taps OK. With no observer set, OK simply dismisses.
 */
package com.elrivia.juku.modulemy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.modulemy.databinding.DialogCancleOrderBinding;

public class CancleOrderDlg extends BaseViewBingDialogFragment<DialogCancleOrderBinding> {

    private Observer<Boolean> observer;


    public CancleOrderDlg() {
        // Uses an untitled common dialog style, and touches outside don't close it, so the user
        // has to pick one of the two buttons.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogCancleOrderBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogCancleOrderBinding.inflate(inflater,container,false);
    }


    @Override
    protected void initView() {
        // Cancel sends nothing to the observer, so the host gets no callback at all when the user
        // backs out.
        viewBinding.btnCancle.setOnClickListener((View v) -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });

        viewBinding.btnOk.setOnClickListener(new OnLimitClickImp(v -> {
            if (observer != null) {
                observer.onChanged(true);
            }
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        }));

    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
