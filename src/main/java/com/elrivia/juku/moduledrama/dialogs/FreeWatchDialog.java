/*
 * Asks the user to choose between two options and reports the choice to a caller-supplied observer
 * as a boolean, then closes. It shows the user's remaining score, when user details are loaded,
 * next to a points figure the caller sets with setScore. initView reads that figure only once, so
 * setScore and setObserver should be called before the view is built.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.moduledrama.databinding.DialogFreeWatchBinding;

public class FreeWatchDialog extends BothOrientationDialogFragment<DialogFreeWatchBinding> {

    /**
     * Gets true from btnAd and false from btnNoAd. If it is null, either button only dismisses.
     */
    private Observer<Boolean> observer;
    /**
     * Shown in tvPoints. The default is 0, and changes after initView do not update the text.
     */
    private int score;
    private static final String KEY_SCORE = "key_score";

    public static FreeWatchDialog newInstance(ConstUtils.ScreenOrientation screenOrientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        FreeWatchDialog freeWatchDialog = new FreeWatchDialog();
        freeWatchDialog.setArguments(bundle);
        return freeWatchDialog;
    }

    public FreeWatchDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogFreeWatchBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogFreeWatchBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Without user details the tip keeps whatever text the layout sets.
        if (UserManager.getInstance().getUserDetail() != null) {
            viewBinding.tvTip.setText("— 剩余积分" + UserManager.getInstance().getUserDetail().getScore() + " —");
        }
        viewBinding.tvPoints.setText(String.valueOf(score));
        viewBinding.btnNoAd.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // The observer is notified before dismissing, so the caller gets the choice even
                // though the dialog then closes.
                if (observer != null) {
                    observer.onChanged(false);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        viewBinding.btnAd.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (observer != null) {
                    observer.onChanged(true);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    public int getScore() {
        return score;
    }

    @Override
    public void setObserver(Observer<Boolean> booleanObserver) {
        this.observer = booleanObserver;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
