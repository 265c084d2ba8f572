/*
 * Builds a poster dialog with a title, an intro, a QR code for the content and a cover image
 * loaded through Glide. It saves the poster view to the album once the cover has arrived.
 * newInstance packs five strings into the arguments, and onAttach unpacks them into the fields
 * that initView reads. Saving is chained to the image load: onResourceReady sets the cover and
 * then posts saveBitmap, so the capture includes the cover. countDownForDismiss closes the dialog
 * after three seconds, tied to the fragment's lifecycle.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.BitmapUtil;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.SaveToAlbumUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogSavePosterBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SavePosterDlg extends BaseViewBingDialogFragment<DialogSavePosterBinding> {

    /**
     * Only the content uses this constant; the other four keys are literals and must match exactly
     * between newInstance and onAttach.
     */
    private final static String KEY_CONTENT = "key_content";
    private String content;
    private String title;
    private String intro;
    private String thumb;
    private String dramaId;

    @Override
    protected DialogSavePosterBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogSavePosterBinding.inflate(inflater,container,false);
    }

    /**
     * Parameter order differs from key order (thumb is stored before intro); only the key strings
     * link each value to its field.
     */
    public static SavePosterDlg newInstance(String content,String dramaId,String title,String intro,String thumb) {
        Bundle bundle = new Bundle();
        SavePosterDlg fragment = new SavePosterDlg();
        bundle.putString(KEY_CONTENT,content);
        bundle.putString("key_drama_id", dramaId);
        bundle.putString("key_drama_title",title);
        bundle.putString("key_drama_thumb",thumb);
        bundle.putString("key_drama_intro",intro);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SavePosterDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The arguments are non-null only when the dialog was created through newInstance.
        content = getArguments().getString(KEY_CONTENT);
        dramaId = getArguments().getString("key_drama_id");
        title = getArguments().getString("key_drama_title");
        intro = getArguments().getString("key_drama_intro");
        thumb = getArguments().getString("key_drama_thumb");
    }

    @Override
    protected void initView() {
        getDialog().getWindow().setWindowAnimations(R.style.ShrinkDialogWhenExitStyle);
        viewBinding.tvTitle.setText(title);
        viewBinding.tvSubTitle.setText(intro);
        // 70 dp, converted to pixels, sizes the code to its place inside the poster.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(this.getContext(), 70.0f), DensityUtils.dp2px(this.getContext(), 70.0f));
        viewBinding.ivCode.setImageBitmap(bitmap);
        // The save hangs on this load: if Glide never delivers a bitmap, onResourceReady does not
        // run and no poster is saved.
        ImageLoaderHelper.getGlideRequest(getContext(), thumb,true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                viewBinding.ivCover.setImageBitmap(resource);
                // Posting to the root lets the ImageView lay out and draw the new cover before the
                // poster is captured.
                viewBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap();
                    }
                });
            }
        });
        viewBinding.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public void saveBitmap() {
        // Captures the save view through the dialog's window, so getDialog() must still be
        // non-null when the posted task runs.
        Bitmap bitmap = BitmapUtil.getBitmapFromView(getDialog().getWindow(), viewBinding.save);
        SaveToAlbumUtils.saveBitmapToAlbum(getContext(), bitmap);
        ToastUtils.showShortToast(getContext(), "图片保存成功");
    }

    /**
     * Emits once after three seconds on the main thread and then dismisses. bindToLifecycle ends
     * the timer if the fragment's lifecycle ends first, so dismiss is not called after that.
     */
    private void countDownForDismiss() {
        Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss();
                    }
                });
    }
}
