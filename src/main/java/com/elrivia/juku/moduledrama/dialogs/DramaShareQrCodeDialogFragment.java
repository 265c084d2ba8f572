/*
 * Shows a share card for one drama episode: cover, title, intro and a QR code that encodes a share
 * link built from the episode's ids. newInstance packs both models into the arguments and onAttach
 * reads them back, so initView depends on the fragment having been created through newInstance.
 * The save button hands the link and both models to a separate save dialog and closes this one.
 * The copy button puts the same link on the clipboard and leaves this dialog open.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ClipboardUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.moduledrama.databinding.DramaShareQrcodeDialogFragmentBinding;

public class DramaShareQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaShareQrcodeDialogFragmentBinding> {
    private String content;
    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;
    /**
     * Created on the first save tap and reused on later taps for the life of this fragment
     * instance.
     */
    private DramaSaveQrCodeDialogFragment saveQrCodeDialogFragment;

    public static DramaShareQrCodeDialogFragment newInstance(DramaDetail dramaDetail, DramaEntry dramaEntry) {
        DramaShareQrCodeDialogFragment dlg = new DramaShareQrCodeDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_drama_detail", dramaDetail);
        args.putParcelable("key_drama_entry", dramaEntry);
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // With no arguments bundle this line would throw, which is why construction has to go
        // through newInstance.
        dramaDetail = args.getParcelable("key_drama_detail");
        dramaEntry = args.getParcelable("key_drama_entry");
    }

    public DramaShareQrCodeDialogFragment() {
        super();
        // No title bar, and the shared common dialog theme applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected DramaShareQrcodeDialogFragmentBinding inflaterViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaShareQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // The link built here is the one value used for the QR code, the save dialog and the
        // clipboard, so all three always carry the same text.
        content = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, dramaEntry.getDramaId(), dramaEntry.getEntryId(), dramaEntry.getEntryNum());
        GlideApp.with(getContext())
                .load(dramaDetail.getThumbnail())
                .into(viewBinding.ivCover);
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());
        // Width and height are both 146 dp converted to pixels, so the code is square and scales
        // with screen density.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 146.0f), DensityUtils.dp2px(getContext(), 146.0f));
        viewBinding.ivCode.setImageBitmap(bitmap);
        viewBinding.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveQrCodeDialogFragment == null) {
                    saveQrCodeDialogFragment = DramaSaveQrCodeDialogFragment.newInstance(content, dramaDetail, dramaEntry);
                    saveQrCodeDialogFragment.setCancelable(false);
                }
                // The activity's fragment manager is used rather than this dialog's child manager
                // because this dialog is dismissed on the next line, and the save dialog has to
                // outlive it.
                saveQrCodeDialogFragment.showSingleDialog(getActivity().getSupportFragmentManager());
                dismiss();
            }
        });
        viewBinding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying does not dismiss; the toast is the only feedback.
                ClipboardUtils.copyToClipBoard(getContext(), content);
                ToastUtils.showShortToast(getContext(), "链接复制成功");
            }
        });
    }
}
