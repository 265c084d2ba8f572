/*
 * Shows a share card with the drama's cover, title and intro and a QR code for a share link to one
 * entry. It offers three actions: cancel, save and copy. Save builds a
 * DramaSaveQrCodeDialogFragment once with the same link and data, shows it, records the event and
 * closes this dialog. Copy puts the link on the clipboard, records the event and leaves the dialog
 * open.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ClipboardUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DramaShareQrcodeDialogFragmentBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

/**
 * 分享二维码弹窗
 */
public class DramaShareQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaShareQrcodeDialogFragmentBinding> {
    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;
    /**
     * The share link built in initView; the QR code, the save dialog and the copy action all use
     * it.
     */
    private String content;
    /**
     * Cached across clicks so the same save dialog instance is reused.
     */
    private DramaSaveQrCodeDialogFragment saveQrCodeDialogFragment;

    public static DramaShareQrCodeDialogFragment newInstance(DramaDetail dramaDetail, DramaEntry dramaEntry) {
        DramaShareQrCodeDialogFragment fragment = new DramaShareQrCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_drama_detail", dramaDetail);
        bundle.putParcelable("key_drama_entry", dramaEntry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        dramaEntry = getArguments().getParcelable("key_drama_entry");
    }

    public DramaShareQrCodeDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        // Outside touches do not close this dialog; only the cancel icon or the save action closes
        // it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected DramaShareQrcodeDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaShareQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // The link is built from the configured share domain, the literal 1, and the entry's drama
        // id, entry id and entry number.
        content = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, dramaEntry.getDramaId(), dramaEntry.getEntryId(), dramaEntry.getEntryNum());
        ImageLoaderHelper.loadImage(getContext(), dramaDetail.getThumbnail(), viewBinding.ivCover);

        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());

        // The QR code here is 146dp square, smaller than the 167dp version on the saved card.
        Bitmap inMapBit = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 146), DensityUtils.dp2px(getContext(), 146));
        viewBinding.ivCode.setImageBitmap(inMapBit);

        //取消分享
        viewBinding.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        //保存到相册
        viewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created on the first click only. It is made non-cancelable so the user cannot
                // close it before its own timed close.
                if (saveQrCodeDialogFragment == null) {
                    saveQrCodeDialogFragment = DramaSaveQrCodeDialogFragment.newInstance(content, dramaDetail, dramaEntry);
                    saveQrCodeDialogFragment.setCancelable(false);
                }
                // Shown through the activity's fragment manager so it survives this dialog being
                // dismissed two lines below.
                saveQrCodeDialogFragment.showSingleDialog(getActivity().getSupportFragmentManager());
                AnalysisManager.getInstance().trackShareDownload();
                dismiss();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        //复制链接
        viewBinding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same link that the QR code encodes.
                ClipboardUtils.copyToClipBoard(getContext(), content);
                ToastUtils.showShortToast(getContext(), "链接复制成功");
                AnalysisManager.getInstance().trackShareLink();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }
}
