/*
 * Bottom-sliding dialog that invites the user to turn on teen mode. The constructor sets a
 * no-title style and turns off cancel-on-outside-touch, so tapping outside does not close it. The
 * close icon and the cancel button both just dismiss it. The open button routes to the screen that
 * opens teen mode and then dismisses the dialog.
 */
package com.elrivia.juku.modulemy.teen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseFromBottomAnimDialogFragment;
import com.elrivia.juku.modulemy.databinding.DialogTeenModeBinding;

public class TeenModeDlg extends BaseFromBottomAnimDialogFragment<DialogTeenModeBinding> {
    public TeenModeDlg() {
        // These are set in the constructor, so they are in place before the dialog is first shown.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogTeenModeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogTeenModeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is requested before dismiss, so the target screen is launched even
                // though the dialog closes at once.
                ARouter.getInstance().build("/teen/OpenTeenModeActivity").navigation();
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
