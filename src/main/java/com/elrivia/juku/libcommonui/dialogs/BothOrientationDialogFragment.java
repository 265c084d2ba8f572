/*
 * Base for dialogs that differ between portrait and landscape. onAttach reads the orientation from
 * the arguments. onViewCreated takes the matching close view from the subclass, makes it visible,
 * and wires it to send false to the observer before dismissing.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;

/**
 * des  横竖屏Dialog基类
 **/

public abstract class BothOrientationDialogFragment<T extends ViewBinding> extends BaseViewBingDialogFragment<T> {

    protected static final String KEY_SCREEN_ORIENTATION = "key_screen_orientation";
    // 0 表示竖屏，其它值表示横屏
    protected int orientation = 0;

    protected Observer<Boolean> observer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Callers must pass KEY_SCREEN_ORIENTATION in the arguments; a missing key reads as 0,
        // which means portrait.
        orientation = getArguments().getInt(KEY_SCREEN_ORIENTATION);
    }


    /**
     * 获取竖屏的关闭View
     */
    protected abstract View getPortraitCloseView();

    /**
     * 获取横屏的关闭View
     */
    protected abstract View getLandscapeCloseView();


    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the chosen view is made visible; the other keeps the visibility its layout gives
        // it.
        View closeView = orientation == 0 ? getPortraitCloseView() : getLandscapeCloseView();
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (observer != null) {
                    // False is sent only when the dialog is closed through this view; other
                    // dismiss paths do not notify the observer.
                    observer.onChanged(false);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

}
