/*
 * Shows a landscape share sheet for one drama episode: a cover, title, intro and a QR code of the
 * episode's share link, with buttons to cancel, save or copy. The drama detail and episode entry
 * come in through the arguments built by newInstance and are read back in onAttach. initView then
 * builds the share link once into content. The QR code, the save dialog and the clipboard copy all
 * reuse that string, so no click handler can run before initView has set it.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.moduledrama.databinding.DramaLandscapeShareQrcodeDialogFragmentBinding;

public class DramaLandscapeShareQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaLandscapeShareQrcodeDialogFragmentBinding> {

    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;
    /**
     * Share link built in initView. It is null until then and is not rebuilt if the entry changes
     * later.
     */
    private String content;
    /**
     * Created on the first save click and reused on later clicks of this instance, so it keeps the
     * link, detail and entry it was first built with.
     */
    private DramaLandscapeSaveQrCodeDialogFragment saveQrCodeDialogFragment;

    /**
     * The arguments must come from here: onAttach reads both parcelables back under these exact
     * keys, and initView dereferences them without null checks.
     */
    public static DramaLandscapeShareQrCodeDialogFragment newInstance(DramaDetail dramaDetail, DramaEntry dramaEntry){
        DramaLandscapeShareQrCodeDialogFragment fragment = new DramaLandscapeShareQrCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_drama_detail", dramaDetail);
        bundle.putParcelable("key_drama_entry", dramaEntry);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Untitled CommonDialog style; a touch outside the dialog dismisses it.
     */
    public DramaLandscapeShareQrCodeDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the fragment creates its view, so both fields are set by the time
        // initView reads them.
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        dramaEntry = getArguments().getParcelable("key_drama_entry");
    }

    @Override
    protected DramaLandscapeShareQrcodeDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaLandscapeShareQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        content = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, dramaEntry.getDramaId(), dramaEntry.getEntryId(), dramaEntry.getEntryNum());
        ImageLoaderHelper.loadImage(getContext(), dramaDetail.getThumbnail(), viewBinding.ivCover);
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());
        // The bitmap is 146 dp square converted to pixels for the device, for example 438 px on a
        // screen with a density of 3.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 146), DensityUtils.dp2px(getContext(), 146));
        viewBinding.ivCode.setImageBitmap(bitmap);
        viewBinding.ivCancle.setOnClickListener(v -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });
        // The save dialog is not cancelable, so it has to be closed through its own controls. It
        // is shown through the parent fragment manager rather than this fragment's child manager,
        // so it stays up when this dialog dismisses itself right after.
        viewBinding.btnSave.setOnClickListener(v -> {
            if (saveQrCodeDialogFragment == null) {
                saveQrCodeDialogFragment = DramaLandscapeSaveQrCodeDialogFragment.newInstance(content, dramaDetail, dramaEntry);
                saveQrCodeDialogFragment.setCancelable(false);
            }
            saveQrCodeDialogFragment.showSingleDialog(getParentFragmentManager());
            AnalysisManager.getInstance().trackShareDownload();
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });
        // Copy does not dismiss, so the user can still save the QR code afterwards.
        viewBinding.btnCopy.setOnClickListener(v -> {
            ClipboardUtils.copyToClipBoard(getContext(), content);
            ToastUtils.showShortToast(getContext(), "链接复制成功");
            AnalysisManager.getInstance().trackShareLink();
            ViewClickHookAop.trackViewOnClick(v);
        });
    }
}
