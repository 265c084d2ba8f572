/*
 * Builds a dialog that shows a watch time taken from AppConfig and a single watch button. Pressing
 * the button reports true to the registered observer and then dismisses the dialog. The
 * orientation passed to newInstance is stored as an int in the arguments under
 * key_screen_orientation, and nothing in this class reads it back.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DramaUnableToRateDialogFragmentBinding;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class DramaUnableToRateDialog extends BothOrientationDialogFragment<DramaUnableToRateDialogFragmentBinding> {
    private Observer<Boolean> observer;

    @Override
    protected DramaUnableToRateDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaUnableToRateDialogFragmentBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        // The configured score time is divided by 1000 with integer truncation before formatting,
        // so 90500 becomes 90. The true flag here differs from the false that ScoreDramaFragment
        // passes for the same value.
        viewBinding.tvTime.setText(UiUtils.getWatchTime(getContext(),AppConfig.getInstance().getWatchTimeScore() / 1000L, true));
        viewBinding.btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no observer set, the click only dismisses the dialog. When one is set, it
                // is notified before dismiss().
                if(observer != null) {
                    observer.onChanged(true);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public static DramaUnableToRateDialog newInstance(ConstUtils.ScreenOrientation screenOrientation){
        Bundle bundle = new Bundle();

        // Only PORTRAIT maps to 0. Every other value, null included, maps to 1.
        bundle.putInt("key_screen_orientation",screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);

        DramaUnableToRateDialog dialog = new DramaUnableToRateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public DramaUnableToRateDialog(){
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
