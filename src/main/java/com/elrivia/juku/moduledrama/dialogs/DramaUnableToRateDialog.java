/*
 * Shows a dialog with a formatted watch-time score and a watch button. Tapping the button passes
 * true to the registered observer, if one is set, and then dismisses the dialog. newInstance
 * builds the dialog and stores an orientation flag in its arguments, and the constructor fixes the
 * dialog style. The base class drives the layout through the inflate, initView and close-view
 * hooks.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.databinding.DramaUnableToRateDialogFragmentBinding;

public class DramaUnableToRateDialog extends BothOrientationDialogFragment<DramaUnableToRateDialogFragmentBinding> {

    private Observer<Boolean> observer;

    @Override
    protected DramaUnableToRateDialogFragmentBinding inflaterViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaUnableToRateDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // The configured score is divided by 1000 before formatting, so 90000 becomes 90. Integer
        // division drops any remainder, so 1999 becomes 1.
        viewBinding.tvTime.setText(UiUtils.getWatchTime(getContext(),  AppConfig.getInstance().getWatchTimeScore() / 1000L));
        viewBinding.btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The observer is optional: with none set, the tap only dismisses. When one is
                // set, it is notified before dismiss runs.
                if (observer != null) {
                    observer.onChanged(true);
                }
                dismiss();
            }
        });

    }

    public static DramaUnableToRateDialog newInstance(ConstUtils.ScreenOrientation orientation) {
        Bundle args = new Bundle();
        // 0 = portrait, 1 = landscape
        args.putInt("key_screen_orientation", orientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        DramaUnableToRateDialog fragment = new DramaUnableToRateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public DramaUnableToRateDialog() {
        super();
        // The style is set in the constructor so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    @Override
    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
