/*
 * Declares a dialog with no behaviour of its own. initView sets nothing up, so everything it does
 * comes from the base class, through the close view returned for each orientation and the
 * orientation argument written by newInstance.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.moduledrama.databinding.DialogGoOnWatchAdBinding;

public class GoOnWatchAdDialog extends BothOrientationDialogFragment<DialogGoOnWatchAdBinding> {
    @Override
    protected DialogGoOnWatchAdBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogGoOnWatchAdBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    /**
     * PORTRAIT is stored as 0 and every other orientation as 1.
     */
    public static GoOnWatchAdDialog newInstance(ConstUtils.ScreenOrientation screenOrientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        GoOnWatchAdDialog goOnWatchAdDialog = new GoOnWatchAdDialog();
        goOnWatchAdDialog.setArguments(bundle);
        return goOnWatchAdDialog;
    }

    /**
     * An outside touch does not dismiss it; only the close views do.
     */
    public GoOnWatchAdDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }
}
