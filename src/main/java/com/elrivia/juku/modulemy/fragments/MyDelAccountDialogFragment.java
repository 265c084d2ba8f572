/*
 * Confirmation dialog for deleting the account. The delete button passes true to the observer and
 * dismisses, while the cancel button only dismisses. The observer is stored in a field through
 * newInstance or the one-argument constructor.
 */
package com.elrivia.juku.modulemy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.modulemy.databinding.DialogMyDelAccountBinding;

public class MyDelAccountDialogFragment extends BaseViewBingDialogFragment<DialogMyDelAccountBinding> {

    private Observer<Boolean> observer;

    public static MyDelAccountDialogFragment newInstance(Observer<Boolean> observer) {
        return new MyDelAccountDialogFragment(observer);
    }

    public MyDelAccountDialogFragment(){
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // A touch outside also closes it, and like cancel, that sends nothing to the observer.
        setCanceledOnTouchOutside(true);
    }

    public MyDelAccountDialogFragment(Observer<Boolean> observer){
        // Applies the shared style setup before storing the observer. The no-argument constructor
        // leaves the observer null, so delete then only dismisses.
        this();
        this.observer = observer;
    }


    @Override
    protected DialogMyDelAccountBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogMyDelAccountBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {

        viewBinding.btnCancle.setOnClickListener(v -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });

        viewBinding.btnDel.setOnClickListener(v -> {
            if (observer != null) {
                observer.onChanged(true);
            }
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });


    }
}
