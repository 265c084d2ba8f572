/*
 * Shows a QR code for the app's share link, with buttons to close, copy the link, or open
 * SaveAppQrCodeDialogFragment to save the image. initView builds the link once from the configured
 * share domain. That single content string feeds the QR code, the clipboard copy and the save
 * dialog, so all three carry the same link.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ClipboardUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ShareAppQrcodeDialogBinding;

/**
 * 描    述：分享二维码图片
 */
public class ShareAppQrCodeDialogFragment extends BaseViewBingDialogFragment<ShareAppQrcodeDialogBinding> {

    private String content;

    /**
     * Created on the first save click and reused on later clicks, so it keeps the content it was
     * first given.
     */
    private SaveAppQrCodeDialogFragment saveQrCodeDialogFragment;
    public static ShareAppQrCodeDialogFragment newInstance() {
        return new ShareAppQrCodeDialogFragment();
    }

    /**
     * Unlike the other dialogs here, touching outside does not close this one.
     */
    public ShareAppQrCodeDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected ShareAppQrcodeDialogBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ShareAppQrcodeDialogBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        content = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 2,"","",0);
        // 160 dp in pixels, square.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(),160), DensityUtils.dp2px(getContext(),160));
        viewBinding.ivCode.setImageBitmap(bitmap);
        viewBinding.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveQrCodeDialogFragment == null) {
                    saveQrCodeDialogFragment =  SaveAppQrCodeDialogFragment.newInstance(content);
                    // Not cancelable, so the back key and outside touches do not close the save
                    // dialog; only its own cancel button does.
                    saveQrCodeDialogFragment.setCancelable(false);
                }
                // Uses the activity's fragment manager, so the save dialog is not tied to this
                // dialog, which is dismissed on the next line.
                saveQrCodeDialogFragment.showSingleDialog(getActivity().getSupportFragmentManager());
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same link that the QR code encodes.
                ClipboardUtils.copyToClipBoard(getContext(),content);
                ToastUtils.showShortToast(getContext(), "链接复制成功");
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
