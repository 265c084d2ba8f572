/*
 * Shows the watch-an-ad-for-free layout as a no-title dialog in the CommonDialog style that
 * outside touches cannot close. initView adds no listeners or data.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogWatchAdForFreeDramaBinding;

public class GoOnWatchAdDlg extends BaseViewBingDialogFragment<DialogWatchAdForFreeDramaBinding> {
    public GoOnWatchAdDlg() {
        // Style 1 is DialogFragment.STYLE_NO_TITLE, the same style the other dialogs pass by name.
        this.setStyle(1, R.style.CommonDialog);
        this.setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    protected DialogWatchAdForFreeDramaBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogWatchAdForFreeDramaBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
    }

}
