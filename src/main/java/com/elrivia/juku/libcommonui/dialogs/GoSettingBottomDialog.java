/*
 * Bottom-sheet prompt that shows a title and subtitle from the fragment arguments and reports the
 * user's choice to one Observer<Boolean>. newInstance stores both strings in the arguments,
 * onAttach copies them into fields, and initView writes them into the bound views and wires the
 * two buttons. Each button dismisses the dialog first and then notifies the observer: true for the
 * setting button, false for cancel.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.BottomDlgGoSettingBinding;

public class GoSettingBottomDialog extends BaseFromBottomAnimDialogFragment<BottomDlgGoSettingBinding> {

    /**
     * Bundle keys written by newInstance and read by onAttach. If one side changes without the
     * other, both texts stay null.
     */
    private static final String INFO = "INFO";
    private static final String SUB_TITLE = "SUB_TITLE";

    private String info;
    private String subTitle;

    /**
     * Private and set only through setObserver. Touching outside closes the dialog without
     * reaching this observer, because only the two button listeners call it.
     */
    private Observer<Boolean> observer;

    public static GoSettingBottomDialog newInstance(String info, String sub) {
        GoSettingBottomDialog fragment = new GoSettingBottomDialog();
        Bundle args = new Bundle();
        args.putString(INFO, info);
        args.putString(SUB_TITLE, sub);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BottomDlgGoSettingBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BottomDlgGoSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are absent when the dialog is built with the no-arg constructor instead of
        // newInstance. In that case both texts stay null and the title views show no text.
        if (getArguments() != null) {
            info = getArguments().getString(INFO);
            subTitle = getArguments().getString(SUB_TITLE);
        }
    }

    /**
     * Runs before any arguments are attached, so only the style and outside-touch behavior are
     * fixed here.
     */
    public GoSettingBottomDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTitle.setText(info);
        viewBinding.tvSubTitle.setText(subTitle);
        viewBinding.goSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so an observer that opens another screen does
                // so after this dialog has already been asked to close.
                dismiss();
                if (null != observer) {
                    observer.onChanged(true);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != observer) {
                    observer.onChanged(false);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
