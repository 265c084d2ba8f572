/*
 * Builds a share card for a drama with its title, intro, a QR code encoding content and the cover
 * image, saves a snapshot of the card to the photo album and then closes itself. newInstance puts
 * the values into the arguments, onAttach reads them, and initView fills the views and starts
 * loading the cover with Glide. Whether the load succeeds or fails, saveBitmap is posted to the
 * root view so the capture runs after pending layout work. It saves, shows a toast and starts a
 * timer that dismisses the dialog about one second later.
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
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.BitmapUtil;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.SaveToAlbumUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.moduledrama.databinding.DramaSaveQrcodeDialogFragmentBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 保存二维码图片弹框
 */

public class DramaSaveQrCodeDialogFragment extends BaseViewBingDialogFragment<DramaSaveQrcodeDialogFragmentBinding> {

    /**
     * Argument key for the text encoded in the QR code.
     */
    private final static String KEY_CONTENT ="key_content";

    /**
     * Packs the QR text, drama detail and entry into the arguments that onAttach reads back.
     */
    public static DramaSaveQrCodeDialogFragment newInstance(
            String content
            , DramaDetail dramaDetail
            , DramaEntry dramaEntry
    ) {

        Bundle args = new Bundle();
        DramaSaveQrCodeDialogFragment fragment = new DramaSaveQrCodeDialogFragment();
        args.putString(KEY_CONTENT, content);
        args.putParcelable("key_drama_detail", dramaDetail);
        args.putParcelable("key_drama_entry", dramaEntry);
        fragment.setArguments(args);
        return fragment;
    }

    private String content;

    private DramaDetail dramaDetail;
    private DramaEntry dramaEntry;

    public DramaSaveQrCodeDialogFragment(){
        setStyle(STYLE_NO_TITLE, com.elrivia.juku.libcommonui.R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        content = getArguments().getString(KEY_CONTENT);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        dramaEntry = getArguments().getParcelable("key_drama_entry");
    }

    @Override
    protected DramaSaveQrcodeDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaSaveQrcodeDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Sets the exit animation on the dialog window, which already exists by the time initView
        // runs.
        getDialog().getWindow().setWindowAnimations(com.elrivia.juku.libcommonui.R.style.ShrinkDialogWhenExitStyle);

        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        viewBinding.tvDesc.setText(dramaDetail.getIntro());

        //绘制二维码
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(), 167)
                , DensityUtils.dp2px(getContext(), 167));

        // The QR bitmap is a 167 dp square encoding content, set before the cover load starts.
        viewBinding.ivCode.setImageBitmap(qrCodeBitmap);

        //拉取封面图
        GlideApp.with(getContext())
                .asBitmap()
                .load(dramaDetail.getThumbnail())
                .into(new SimpleTarget<Bitmap>() {
                    // A failed cover load still saves the card; the cover view keeps whatever the
                    // layout gave it.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Posted so the capture happens on a later main-thread turn instead of
                        // inside Glide's callback.
                        viewBinding.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                saveBitmap();
                            }
                        });
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource
                            , @Nullable Transition<? super Bitmap> transition) {
                        // The cover is bound first and the capture is posted after it, so the new
                        // image has a chance to be laid out before the snapshot.
                        viewBinding.ivCover.setImageBitmap(resource);
                        viewBinding.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                saveBitmap();
                            }
                        });
                    }
                });
    }

    public void saveBitmap(){
        // Draws the root view, inside its dialog window, into a bitmap as it looks at this moment.
        Bitmap bitmap = BitmapUtil.getBitmapFromView(getDialog().getWindow(), viewBinding.getRoot());

        //保存bitmap
        SaveToAlbumUtils.saveBitmapToAlbum(getContext(), bitmap);

        ToastUtils.showShortToast(getContext(), "图片保存成功");
        // The countdown starts only after the save call returns.
        countDownForDismiss();
    }

    private void countDownForDismiss() {
        // interval emits 0 at once and 1 after one second, and take(2) stops after those two
        // values, so the dialog closes about one second after saving. The lifecycle binding ends
        // the stream early if the fragment's lifecycle ends first.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(2)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 2 - 1 is the last index that take(2) lets through, so dismiss runs once,
                        // on the second tick.
                        if (aLong == 2 - 1) {
                            dismiss();
                        }
                    }
                });
    }
}
