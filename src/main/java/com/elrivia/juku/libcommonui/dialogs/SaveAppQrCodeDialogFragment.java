/*
 * Shows a dialog with a QR code drawn from the content passed in its arguments, and as soon as the
 * layout is ready it captures the share view as an image and saves it to the photo album.
 * newInstance stores the content, onAttach reads it back, and initView draws the code and posts
 * saveBitmap to the share view. Below Android O, getBitmapFromView reads the view's drawing cache
 * and saveBitmap saves that bitmap straight away. On O and later, PixelCopy copies the view's area
 * from the dialog window, and its callback does the save and the toast, so saveBitmap only starts
 * the copy.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.QrCodeUtils;
import com.elrivia.juku.libcommonfunc.utils.SaveToAlbumUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.SaveAppQrcodeViewBinding;

/**
 * 描    述：保存二维码图片
 */
public class SaveAppQrCodeDialogFragment extends BaseViewBingDialogFragment<SaveAppQrcodeViewBinding> {

    /**
     * Arguments key that newInstance writes and onAttach reads; the two must stay equal.
     */
    private final static String KEY_CONTENT = "key_content";
    private String content;

    /**
     * The content goes through the arguments Bundle because the framework rebuilds fragments with
     * the no-argument constructor, and only the arguments survive that.
     */
    public static SaveAppQrCodeDialogFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        SaveAppQrCodeDialogFragment fragment = new SaveAppQrCodeDialogFragment();
        bundle.putString(KEY_CONTENT,content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SaveAppQrCodeDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is non-null only when the fragment was built through newInstance.
        content = getArguments().getString(KEY_CONTENT);
    }

    @Override
    protected SaveAppQrcodeViewBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return SaveAppQrcodeViewBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        // 180 dp is converted to pixels, so the code keeps the same physical size on every screen
        // density.
        Bitmap bitmap = QrCodeUtils.createQrCode(content, DensityUtils.dp2px(getContext(),180), DensityUtils.dp2px(getContext(),180));
        viewBinding.ivCode.setImageBitmap(bitmap);
        viewBinding.ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // Posting delays the capture until the share view has been measured and laid out; before
        // that its width and height are 0.
        viewBinding.share.post(new Runnable() {
            @Override
            public void run() {
                saveBitmap();
            }
        });
    }


    /**
     * Returns null for a null view. Below O it returns a copy of the drawing cache. On O and later
     * it returns the target bitmap before PixelCopy has filled it.
     */
    private Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // Measures again with EXACTLY specs at the current size and lays out at the same
            // position, so a 600x900 view measures 600x900 and the crop below matches the screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                    View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(),
                            View.MeasureSpec.EXACTLY));
            view.layout((int) view.getX(), (int) view.getY(),
                    (int) view.getX() + view.getMeasuredWidth(),
                    (int) view.getY() + view.getMeasuredHeight());
            // Copies out of the cache, so the result is still valid after destroyDrawingCache
            // below.
            bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                    view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        } else {
            // PixelCopy takes its source rectangle in window coordinates. A 600x900 view at (40,
            // 120) gives Rect(40, 120, 640, 1020).
            int[] location = new int[2];
            view.getLocationInWindow(location);
            final Bitmap target = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, true);
            bitmap = target;
            // The copy finishes asynchronously, so the image is saved once the pixels have arrived.
            PixelCopy.request(getDialog().getWindow(), new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()), target, copyResult -> {
                if (copyResult == PixelCopy.SUCCESS) {
                    SaveToAlbumUtils.saveBitmapToAlbum(view.getContext(), target);
                    ToastUtils.showShortToast(view.getContext(), "图片保存成功");
                }
            }, new Handler(Looper.getMainLooper()));
        }
        return bitmap;
    }

    /**
     * On O and later the PixelCopy callback does the saving, so this method only saves on older
     * versions.
     */
    public void saveBitmap() {
        Bitmap bitmap = getBitmapFromView(viewBinding.share);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SaveToAlbumUtils.saveBitmapToAlbum(getContext(), bitmap);
            ToastUtils.showShortToast(getContext(), "图片保存成功");
        }
    }

}
