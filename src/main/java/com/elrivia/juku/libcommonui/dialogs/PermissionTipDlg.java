/*
 * Permission explanation shown in one of two forms, chosen by the goSetting flag. With the flag
 * set, the button row is made visible and the OK button opens the settings screen through
 * LaunchUtils before dismissing. Without it, the dialog has the same width but is placed at the
 * top of its window. Both values travel through the arguments: newInstance writes them, onAttach
 * reads them, and initView and onStart act on them.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogPermissionTipBinding;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;

public class PermissionTipDlg extends BaseViewBingDialogFragment<DialogPermissionTipBinding> {

    private String desc;
    /**
     * Defaults to false, which selects the top-placed form in which the button row is not made
     * visible.
     */
    private boolean isGoSetting = false;

    private static final String KEY_DESC = "key_desc";
    private static final String KEY_GO_SETTING = "key_go_setting";

    public PermissionTipDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogToast);
        setCanceledOnTouchOutside(true);
    }

    public static PermissionTipDlg newInstance(String desc, boolean goSetting) {
        PermissionTipDlg sharePosterDlg = new PermissionTipDlg();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_DESC, desc);
        arguments.putBoolean(KEY_GO_SETTING, goSetting);
        sharePosterDlg.setArguments(arguments);
        return sharePosterDlg;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments must come from newInstance. A missing go-setting key reads as false.
        desc = getArguments().getString(KEY_DESC);
        isGoSetting = getArguments().getBoolean(KEY_GO_SETTING, false);
    }

    @Override
    protected DialogPermissionTipBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogPermissionTipBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

        viewBinding.tvDesc.setText(desc);

        viewBinding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchSetting(getActivity());
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Only ever set to VISIBLE. When the flag is false, the row keeps whatever visibility the
        // layout gives it.
        if (isGoSetting) {
            viewBinding.btns.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the screen width minus 28 dp, and height wraps the content. For example, if 28
        // dp converts to 84 px on a 1080 px screen, the window is 996 px wide. This is done in
        // onStart because the dialog window exists by then.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 28), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity changes only in the tip-only form; the go-setting form keeps the style's default
        // placement.
        if (!isGoSetting) {
            getDialog().getWindow().setGravity(Gravity.TOP);
        }
    }
}
