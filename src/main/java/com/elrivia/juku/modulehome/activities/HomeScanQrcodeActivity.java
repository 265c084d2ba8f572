/*
 * Scans QR codes either live from the camera or from one image picked from the gallery, then turns
 * the decoded text into a share event and closes the screen. The CaptureManager is created in
 * onCreate from the binding's scanner view and is then driven by the resume, pause and destroy
 * callbacks. The album button checks storage permission first. If it is missing, a tip dialog
 * appears next to the system request, and the permission result either opens the picker or records
 * a permanent refusal. A picked image is loaded by Glide and decoded by setZxingResult.
 */
package com.elrivia.juku.modulehome.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.journeyapps.barcodescanner.CaptureManager;
import com.elrivia.juku.libcommonfunc.events.EventHandleShare;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.activities.BaseViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.PermissionTipDlg;
import com.elrivia.juku.libcommonui.utils.GlideEngine;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulehome.databinding.HomeScanQrcodeActivtyBinding;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeScanQrcodeActivity extends BaseViewBindingActivity<HomeScanQrcodeActivtyBinding> {

    /**
     * Request code sent with the storage permission request; the result handler matches the
     * request by permission name, not by this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    private CaptureManager capture;
    /**
     * Created on the first click that lacks permission, then reused; it is dismissed when the
     * permission result arrives or when the activity is destroyed.
     */
    private PermissionTipDlg pickImagePermissionDlg;
    @Override
    protected HomeScanQrcodeActivtyBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return HomeScanQrcodeActivtyBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // Stores the current screen width and height in the shared AppConfig singleton.
        AppConfig.getInstance().setScreenInfo(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
        setForceHalfScreen(true);
        viewBinding.album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker when both read and write storage are granted, or when the saved
                // flag is false. The flag turns false only after a refusal marked permanent in
                // onRequestPermissionsResult, and it defaults to true. Because && binds tighter
                // than ||, the false flag alone is enough.
                if((ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ||
                        !SPUtils.getBoolean("sp_storage_permission",true)) {
                    pickImage();
                }else {
                    if(pickImagePermissionDlg == null) {
                        pickImagePermissionDlg = PermissionTipDlg.newInstance("本应用想访问您的照片和视频，用于帮助您进行后续的扫码和搜索短剧服务，如果您当前不授权，也可以稍后前往设置页面进行授权。",false);
                    }
                    // Shows the explanation together with the system prompt, so it stays on screen
                    // while the user decides.
                    pickImagePermissionDlg.showSingleDialog(getSupportFragmentManager());
                    ActivityCompat.requestPermissions(HomeScanQrcodeActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_STORAGE_PERMISSION);
                }
                // Reports the click to the analytics hook after either branch has run.
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }


    /**
     * Opens the gallery for images only, with single selection and no preview; the result goes to
     * a listener that holds this activity only weakly.
     */
    private void pickImage(){
        PictureSelector.create(HomeScanQrcodeActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(false)
                .forResult(new ResultCallbackListenerImpl(HomeScanQrcodeActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        capture = new CaptureManager(this, viewBinding.zxingBarcodeScanner);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts a single-shot decode on the camera preview; the camera itself runs only between
        // the onResume and onPause calls below.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
        if (pickImagePermissionDlg != null && pickImagePermissionDlg.isShow()) {
            pickImagePermissionDlg.dismiss();
        }
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }


    /**
     * Static, with a weak reference, so a pending picker callback does not keep a closed activity
     * alive; results for a finishing or collected activity are dropped.
     */
    private static class ResultCallbackListenerImpl implements OnResultCallbackListener<LocalMedia> {

        private WeakReference<HomeScanQrcodeActivity> weakReference;

        public ResultCallbackListenerImpl(HomeScanQrcodeActivity activity){
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            HomeScanQrcodeActivity activity = weakReference.get();
            if(activity == null || activity.isFinishing()){
                return;
            }
            // Only the first item is used, which matches single selection mode; Glide delivers the
            // decoded bitmap to onResourceReady.
            Glide.with(activity).asBitmap().load(result.get(0).getAvailablePath()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    activity.viewBinding.ivForScan.setImageBitmap(bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    Result scanResult = setZxingResult(bitmap);
                    // Null covers a missing code as well as checksum and format failures, since
                    // setZxingResult swallows all three.
                    if (scanResult == null) {
                        ToastUtils.showToast(activity, "识别失败，请试试其它二维码");
                    } else {
                        // The decoded text is parsed as a share link and posted on the default
                        // EventBus for subscribers to handle; the scanner then finishes.
                        ShareBody shareBody = AppUtils.parseShareLink(scanResult.getText());
                        EventBus.getDefault().post(new EventHandleShare(shareBody));
                        activity.finish();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Decodes a QR code from the whole bitmap and returns null for a null bitmap or when decoding
     * fails. Pixels are copied into an int array, which RGBLuminanceSource turns into luminance
     * and HybridBinarizer into black and white. For example, a 1080x1920 image needs an array of
     * 2,073,600 ints.
     */
    private static Result setZxingResult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Result result = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
        QRCodeReader reader = new QRCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The UTF-8 hint sets how byte-mode text is read; TRY_HARDER makes the reader search more
        // thoroughly at the cost of speed.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER,true);
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pickImagePermissionDlg != null && pickImagePermissionDlg.isShow()) {
            pickImagePermissionDlg.dismiss();
        }
        // Only the first permission entry and first grant result are checked, and it can be either
        // storage permission; its grant alone decides.
        if(permissions != null && permissions.length > 0 && (TextUtils.equals(permissions[0], Manifest.permission.READ_EXTERNAL_STORAGE) || TextUtils.equals(permissions[0],Manifest.permission.WRITE_EXTERNAL_STORAGE)) && grantResults != null && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                pickImage();
            }else {

                // A denial with no rationale to show means the user chose not to be asked again.
                // Clearing the flag lets later album taps skip the request and open the picker
                // directly.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(HomeScanQrcodeActivity.this,permissions[0])) {
                    SPUtils.put("sp_storage_permission", false);
                }
            }
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-扫码";
    }
}
