/*
 * Builds a confirm/cancel dialog from a title, an optional subtitle, button text resources and
 * flags, which the newInstance overloads pack into the arguments. onAttach unpacks them into
 * fields. initView, called by the base onCreateView after inflation, can restyle the window as a
 * full-width bottom sheet and then sets text, visibility and click handlers. Callers hook in
 * through setCancelLister and setConfirmLister. The cancel handler calls its listener before
 * dismissing, while the confirm handler dismisses first.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogCommonBinding;

/**
 * 公共弹窗
 **/
public class CommonDialog extends BaseViewBingDialogFragment<DialogCommonBinding> {
    private CancelLister cancelLister;
    private ConfirmLister mConfirmLister;
    /**
     * Bundle keys; initArgs supplies a default for each flag and resource key that is absent.
     */
    private static final String INFO = "INFO";
    private static final String SHOW_CANCLE = "SHOW_CANCLE";
    private static final String FROM_BOTTOM = "FROM_BOTTOM";

    private static final String CANCLE_RESID = "cancle_resid";
    private static final String OK_RESID = "ok_resid";
    private static final String SUB_TITLE = "SUB_TITLE";
    /**
     * These defaults last only when there are no arguments; whenever a bundle exists, initArgs
     * overwrites them.
     */
    private boolean isShowCancle = true;
    private boolean isFromBottom = false;
    /**
     * 0 means the layout's label is kept; only a positive id replaces a button's text.
     */
    private int okResId;
    private int cancleResId;
    private String info;
    private String subTitle;

    /**
     * Cancel stays visible, because SHOW_CANCLE is absent and defaults to true, and the dialog is
     * not bottom-anchored.
     */
    public static CommonDialog newInstance(String info, int okResId, int cancleResId) {
        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putInt(CANCLE_RESID, cancleResId);
        bundle.putInt(OK_RESID, okResId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CommonDialog newInstance(String info, String subTitle, int okResId, int cancleResId) {
        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putString(SUB_TITLE, subTitle);
        bundle.putInt(CANCLE_RESID, cancleResId);
        bundle.putInt(OK_RESID, okResId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * No resource ids, so both buttons keep their layout text; passing false for isShowCancle
     * hides cancel.
     */
    public static CommonDialog newInstance(String info, boolean isShowCancle) {
        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putBoolean(SHOW_CANCLE, isShowCancle);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static CommonDialog newInstance(String info, String subTitle, boolean isShowCancle) {
        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putBoolean(SHOW_CANCLE, isShowCancle);
        bundle.putString(SUB_TITLE, subTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only overload that can turn on the bottom-sheet window style.
     */
    public static CommonDialog newInstance(String info, String subTitle, boolean isShowCancle, boolean fromBottom) {
        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putBoolean(SHOW_CANCLE, isShowCancle);
        bundle.putString(SUB_TITLE, subTitle);
        bundle.putBoolean(FROM_BOTTOM, fromBottom);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Title only: cancel visible, default labels and no subtitle.
     */
    public static CommonDialog newInstance(String info) {

        CommonDialog fragment = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fields are filled here, before onCreateView, so initView sees them.
        initArgs(getArguments());
    }

    public CommonDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // Outside touches do not dismiss unless a caller changes this through
        // setCanceledOnTouchOutside before onStart.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogCommonBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogCommonBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Runs inside onCreateView; the window is set to full width, height that wraps its
        // content, bottom gravity and the bottom animation style, and the root gets a top-rounded
        // background.
        if (isFromBottom) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            View mDecorView = window.getDecorView();
            // Clears the decor padding so the content can reach the screen edges.
            mDecorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;//显示在下面
            layoutParams.windowAnimations = R.style.BottomDialogAnimation;//底部弹出动画
            window.setAttributes(layoutParams);
            viewBinding.getRoot().setBackgroundResource(R.drawable.white_half_top_round_rect_radius_16);

        }
        initWidget();

    }

    private void initArgs(Bundle bundle) {
        if (bundle != null) {
            info = bundle.getString(INFO);
            // A missing SHOW_CANCLE reads as true and a missing FROM_BOTTOM as false, so overloads
            // that omit them get a visible cancel and no bottom-sheet style.
            isShowCancle = bundle.getBoolean(SHOW_CANCLE, true);
            isFromBottom = bundle.getBoolean(FROM_BOTTOM, false);
            // Stays null when the key is absent, which leaves the subtitle hidden in initWidget.
            if (bundle.containsKey(SUB_TITLE)) {
                subTitle = bundle.getString(SUB_TITLE);
            }

            // Absent ids read as 0, which initWidget treats as "keep the layout text".
            okResId = bundle.getInt(OK_RESID, 0);

            cancleResId = bundle.getInt(CANCLE_RESID, 0);
        }

    }


    private void initWidget() {
        viewBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is called before the dialog is dismissed.
                if (cancelLister != null) {
                    cancelLister.cancle();
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }


        });
        viewBinding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the confirm listener, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if (mConfirmLister != null) {
                    mConfirmLister.confirm();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.tvTitle.setText(info);
        viewBinding.cancel.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        // The subtitle view is only ever made visible here, so an empty or null subtitle keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(subTitle)) {
            viewBinding.tvSubTitle.setText(subTitle);
            viewBinding.tvSubTitle.setVisibility(View.VISIBLE);
        }

        // Example: newInstance(info, 0, 0) keeps both layout labels; a positive okResId replaces
        // just the confirm text.
        if (okResId > 0) {
            viewBinding.ok.setText(okResId);
        }

        if (cancleResId > 0) {
            viewBinding.cancel.setText(cancleResId);
        }


    }




    public void setCancelLister(CancelLister cancelLister) {
        this.cancelLister = cancelLister;
    }

    public void setConfirmLister(ConfirmLister mConfirmLister) {
        this.mConfirmLister = mConfirmLister;
    }

    public interface CancelLister {
        void cancle();
    }

    public interface ConfirmLister {
        void confirm();
    }

}
