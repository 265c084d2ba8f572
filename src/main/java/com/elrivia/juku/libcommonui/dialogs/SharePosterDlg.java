/*
 * Shows a share poster for one drama and gives three ways to leave it: cancel, copy the share
 * link, or go on to save the poster as an image. newInstance puts the drama id, title, intro and
 * cover into the arguments, and onAttach reads them back into fields. initView then builds a
 * single share link from the configured share domain and the drama id. It shows the cover, title,
 * intro and a QR code of that link, and wires the three buttons. Save-image passes the same link
 * and fields to a SavePosterDlg and then closes this dialog.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ClipboardUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogSharePosterBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

/**
 * 海报弹窗
 */
public class SharePosterDlg extends BaseViewBingDialogFragment<DialogSharePosterBinding> {
    /**
     * Filled from the arguments in onAttach, so they are set before initView reads them.
     */
    private String dramaId;
    private String title;
    private String thumb;
    private String intro;
    /**
     * Share link built once per initView; the QR code, the clipboard copy and SavePosterDlg all
     * use this same string.
     */
    private String content;

    /**
     * Created on the first save-image tap and reused on later taps while this instance lives.
     */
    private SavePosterDlg savePosterDlg;

    public SharePosterDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Outside taps do not close the dialog; it closes only through ivCancle or after a copy or
        // save action.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogSharePosterBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogSharePosterBinding.inflate(inflater, container, false);
    }

    public static SharePosterDlg newInstance(String dramaId, String dramaTitle, String intro, String cover) {
        SharePosterDlg sharePosterDlg = new SharePosterDlg();
        Bundle bundle = new Bundle();
        bundle.putString("key_drama_id", dramaId);
        bundle.putString("key_drama_title", dramaTitle);
        // Parameters arrive as id, title, intro, cover, but the cover is stored under the thumb
        // key.
        bundle.putString("key_drama_thumb", cover);
        bundle.putString("key_drama_intro", intro);
        sharePosterDlg.setArguments(bundle);
        return sharePosterDlg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires creation through newInstance: without arguments getArguments() returns null and
        // these reads throw.
        dramaId = getArguments().getString("key_drama_id");
        title = getArguments().getString("key_drama_title");
        intro = getArguments().getString("key_drama_intro");
        thumb = getArguments().getString("key_drama_thumb");
    }

    @Override
    protected void initView() {
        // Built before the views are filled because the QR code and both click handlers capture
        // it.
        content = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 3, dramaId, "", 0);
        //封面
        ImageLoaderHelper.loadImage(getContext(), thumb, viewBinding.ivCover);
        viewBinding.tvTitle.setText(title);
        viewBinding.tvSubTitle.setText(intro);
        // A square of 146dp per side, converted to pixels for the current screen.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 146), DensityUtils.dp2px(getContext(), 146));
        viewBinding.ivCode.setImageBitmap(bitmap);

        viewBinding.ivCancle.setOnClickListener(v -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });
        //复制分享链接
        viewBinding.copyLink.setOnClickListener(v -> {
            ClipboardUtils.copyToClipBoard(getContext(), content);
            ToastUtils.showShortToast(getContext(), "链接复制成功");
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.saveImage.setOnClickListener(v -> {
            if (savePosterDlg == null) {
                // Built from the values current at the first tap; later taps show the same
                // instance without rebuilding it.
                savePosterDlg = SavePosterDlg.newInstance(content, dramaId, title, intro, thumb);
                savePosterDlg.setCancelable(false);
            }
            // Uses the activity's fragment manager, so the save dialog is not a child of this one,
            // which dismisses on the next line.
            savePosterDlg.showSingleDialog(getActivity().getSupportFragmentManager());
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });
    }
}
