/*
 * Builds a shareable card with the drama's title, intro, a QR code for the given content and the
 * cover image. It then snapshots the card, saves it to the album, shows a toast and closes itself
 * two seconds later. The snapshot waits until the Glide cover load has either finished or failed,
 * so the cover is included when it could be loaded. Content and drama data come from the arguments
 * set by newInstance and are read in onAttach, before initView uses them.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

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
import com.elrivia.juku.libcommonui.databinding.DramaSaveQrcodeDialogFragmentBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 保存二维码专用
 */
public class DramaSaveQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaSaveQrcodeDialogFragmentBinding> {

    /**
     * Argument key for the text encoded into the QR code.
     */
    private static final String KEY_CONTENT = "key_content";
    private String content;
    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;


    public static DramaSaveQrCodeDialogFragment newInstance(String content, DramaDetail dramaDetail, DramaEntry dramaEntry) {
        Bundle params = new Bundle();
        DramaSaveQrCodeDialogFragment fragment = new DramaSaveQrCodeDialogFragment();
        params.putString(KEY_CONTENT, content);
        params.putParcelable("key_drama_detail", dramaDetail);
        params.putParcelable("key_drama_entry", dramaEntry);
        fragment.setArguments(params);
        return fragment;
    }

    public DramaSaveQrCodeDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments exist only when the fragment comes from newInstance; the later steps of
        // initView need dramaDetail and content to be set here.
        content = getArguments().getString(KEY_CONTENT);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        dramaEntry = getArguments().getParcelable("key_drama_entry");
    }

    @Nullable
    @Override
    protected DramaSaveQrcodeDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaSaveQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Gives the dialog window its own exit animation for the automatic close.
        getDialog().getWindow().setWindowAnimations(R.style.ShrinkDialogWhenExitStyle);


        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());

        // The QR bitmap is generated at 167dp square and set at once, so it is already in place
        // before the snapshot.
        Bitmap inMapBit = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 167), DensityUtils.dp2px(getContext(), 167));
        viewBinding.ivCode.setImageBitmap(inMapBit);
        //加载剧照
        ImageLoaderHelper.getGlideRequest(getContext(), dramaDetail.getThumbnail(), true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                viewBinding.ivCover.setImageBitmap(resource);
                // Posted to the root view so the capture runs on a later main-thread turn, after
                // the cover set above has been applied.
                viewBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap();
                    }
                });
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed cover load still saves the card, just without the cover image.
                super.onLoadFailed(errorDrawable);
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
     * 保存二维码
     */
    public void saveBitmap() {
        // Captures the dialog's root view as it is drawn in the dialog window, so the saved image
        // matches what is on screen.
        Bitmap bitmap = BitmapUtil.getBitmapFromView(getDialog().getWindow(), viewBinding.getRoot());
        SaveToAlbumUtils.saveBitmapToAlbum(getContext(), bitmap);
        ToastUtils.showShortToast(getContext(), "图片保存成功");
        countDownForDismiss();
    }

    private void countDownForDismiss() {
        // Closes two seconds after saving. The timer is bound to lifecycleProvider's lifecycle so
        // it ends together with this fragment.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss();
                    }
                });
    }

}
