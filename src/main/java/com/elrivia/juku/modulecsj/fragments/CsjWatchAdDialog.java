/*
 * Shows a dialog offering to watch an ad and reports the choice to one registered Observer. A
 * touch outside the dialog does not close it. Quit sends false and dismisses the dialog. Watch
 * sends true but leaves the dialog open, so the observer decides when to close it.
 */
package com.elrivia.juku.modulecsj.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.modulecsj.databinding.CsjDialogWatchAdBinding;

public class CsjWatchAdDialog extends BaseViewBingDialogFragment<CsjDialogWatchAdBinding> {
    /**
     * Null until setObserver is called; with no observer, quit still dismisses and watch only
     * records the click.
     */
    private Observer<Boolean> observer;

    public CsjWatchAdDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        viewBinding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (observer != null) {
                    observer.onChanged(false);
                }
                // Dismissal happens after the observer has been told, so the observer sees false
                // while the dialog is still showing.
                dismiss();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        // Unlike quit, this listener is wrapped in OnLimitClickImp and never calls dismiss.
        viewBinding.tvWatch.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (observer != null) {
                    observer.onChanged(true);
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the screen width minus 94dp; for example, a 1080px screen where dp2px returns
        // 282 gives 798px. Height wraps the content.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 94.0F)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }

    @Override
    protected CsjDialogWatchAdBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return CsjDialogWatchAdBinding.inflate(inflater, container, false);
    }
}
