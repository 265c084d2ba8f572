/*
 * Builds a share card for a drama, then saves a screenshot of it to the photo album. The card
 * shows the drama's title, intro, cover thumbnail and a QR code made from the passed content.
 * onAttach reads the arguments, and initView fills the views and starts loading the cover with
 * Glide. Whether the load succeeds or fails, saveBitmap is posted to run after the view updates.
 * It captures the dialog's root view, saves it, shows a toast and starts a two-second timer that
 * dismisses the dialog.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.BitmapUtil;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.SaveToAlbumUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.moduledrama.databinding.DramaLandscapeSaveQrcodeDialogFragmentBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DramaLandscapeSaveQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaLandscapeSaveQrcodeDialogFragmentBinding> {
    private static final String KEY_CONTENT = "key_content";

    private String content;
    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;

    /**
     * The passed URL string is used as-is as the QR code content. The detail and entry go into the
     * arguments as Parcelables.
     */
    public static DramaLandscapeSaveQrCodeDialogFragment newInstance(String encryptedUrl, DramaDetail dramaDetail, DramaEntry entry) {
        Bundle bundle = new Bundle();
        DramaLandscapeSaveQrCodeDialogFragment dialog = new DramaLandscapeSaveQrCodeDialogFragment();
        bundle.putString(KEY_CONTENT, encryptedUrl);
        bundle.putParcelable("key_drama_detail", dramaDetail);
        bundle.putParcelable("key_drama_entry", entry);
        dialog.setArguments(bundle);
        return dialog;
    }

    public DramaLandscapeSaveQrCodeDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.content = getArguments().getString(KEY_CONTENT);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        dramaEntry = getArguments().getParcelable("key_drama_entry");
    }

    @Override
    protected DramaLandscapeSaveQrcodeDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaLandscapeSaveQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Sets the window's enter and exit animation style before any content is filled in.
        getDialog().getWindow().setWindowAnimations(R.style.ShrinkDialogWhenExitStyle);
        // Needs a non-null dramaDetail from the arguments.
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());

        // The QR bitmap is a 146dp square converted to pixels, and is drawn before the cover loads
        // so it is always part of the capture.
        Bitmap qrCode = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 146), DensityUtils.dp2px(getContext(), 146));
        viewBinding.ivCode.setImageBitmap(qrCode);

        // A failed load still saves the card, just without a cover image.
        ImageLoaderHelper.getGlideRequest(getContext(), dramaDetail.getThumbnail(), true).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                viewBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap();
                    }
                });
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                viewBinding.ivCover.setImageBitmap(resource);
                // The capture is posted so it runs after the new cover has been laid out and drawn
                // into the root view.
                viewBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap();
                    }
                });
            }
        });
    }

    /**
     * Renders the dialog's root view into a bitmap, stores it in the album, shows the "image
     * saved" toast and schedules the dismiss. The toast does not depend on anything the save call
     * returns.
     */
    public void saveBitmap() {
        Bitmap bitmap = BitmapUtil.getBitmapFromView(getDialog().getWindow(), viewBinding.getRoot());
        SaveToAlbumUtils.saveBitmapToAlbum(getContext(), bitmap);
        ToastUtils.showShortToast(getContext(), "图片保存成功");
        countDownForDismiss();
    }


    private void countDownForDismiss() {
        final long timeoutSec = 2;
        // Emits once after 2 seconds on the main thread. bindToLifecycle ends the timer if the
        // fragment's lifecycle ends first, so dismiss is not called on a dialog that is already
        // gone.
        Observable.timer(timeoutSec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        dismiss();
                    }
                });

    }
}
