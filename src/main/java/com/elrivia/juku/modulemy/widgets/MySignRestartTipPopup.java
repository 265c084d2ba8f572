/*
 * Shows a wrap-content tip popup that closes when its content is tapped. With outside touch turned
 * off and focus left unset, a touch beyond the popup does not close it.
 */
package com.elrivia.juku.modulemy.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.modulemy.databinding.PopupRestartSignBinding;

public class  MySignRestartTipPopup extends PopupWindow {
    private PopupRestartSignBinding binding;

    public MySignRestartTipPopup(Context context) {
        binding = PopupRestartSignBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // The click listener sits on the root view, so a tap anywhere on the tip dismisses it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
