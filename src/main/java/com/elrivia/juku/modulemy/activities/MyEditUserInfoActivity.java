/*
 * Lets the user edit their display name and avatar, starting from the values held in UserManager.
 * The avatar can come from the chooser screen (result read in onActivityResult) or from the
 * gallery-and-crop flow. Either path writes into the shared imagePath field, where an empty value
 * means "keep the stored avatar". On submit, the trimmed name and avatar are sent through
 * UserNetApi. Only after a successful response are they written back to UserManager, and the
 * screen closes once the success toast is dismissed.
 */
package com.elrivia.juku.modulemy.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.GlideEngine;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.databinding.MyEditUserInfoActivityBinding;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * ARouter registers this screen under this path string, and callers navigate to it by the same
 * string.
 */
@Route(path = "/my/MyEditUserInfoActivity")
public class MyEditUserInfoActivity extends BaseFullScreenViewBindingActivity<MyEditUserInfoActivityBinding> {

    /**
     * Passed as the request code when opening the avatar chooser, and matched in onActivityResult
     * to recognise its result.
     */
    private static final int REQUEST_AVATAR = 1;
    /**
     * Empty or null means no new avatar has been picked. The chooser launch, submit and the
     * success handler all then fall back to UserManager's stored avatar via TextUtils.isEmpty.
     */
    private String imagePath = "";
    /**
     * Captured on the submit click so that onNext stores exactly the name that was sent to the
     * server.
     */
    private String name = "";

    @Override
    protected MyEditUserInfoActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MyEditUserInfoActivityBinding.inflate(inflater);
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    protected void initView() {
        viewBinding.etUserName.setText(UserManager.getInstance().getUserName());
        // When the stored avatar is empty, no load is started and the layout's own image stays in
        // place.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
            ImageLoaderHelper.loadImage(this, UserManager.getInstance().getAvatar(), viewBinding.ivAvatar, com.elrivia.juku.libcommonui.R.mipmap.ic_tourist_avatar);
        }

        // Sends the avatar currently on screen as key_data: the newly picked path if there is one,
        // otherwise the stored avatar.
        viewBinding.changeAvatar.setOnClickListener(v -> {
            ARouter.getInstance().build("/my/ChooseAvatarActivity")
                    .withString("key_data", TextUtils.isEmpty(imagePath) ? UserManager.getInstance().getAvatar() : imagePath)
                    .navigation(this, REQUEST_AVATAR);
        });

        viewBinding.btnSubmit.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name of only spaces is treated as empty, rejected with a
                // toast, and no request is made.
                name = viewBinding.etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getBaseContext(), "名字不能为空");
                    return;
                }
                submit();
            }
        }));
    }

    /**
     * Sends the avatar and name to the server. The avatar argument is the host-stripped form of
     * imagePath, or the stored avatar when that stripped value is empty.
     */
    private void submit() {
        String realAvatarPath = AppUtils.getUrlWithoutHost(imagePath);
        UserNetApi.getInstance().changeHeanAndName(lifecycleProvider,
                TextUtils.isEmpty(realAvatarPath) ? UserManager.getInstance().getAvatar() : realAvatarPath,
                name, new RxSubscriber<Response<Void>>(this) {
                    @Override
                    public void onNext(Response<Void> response) {
                        // Local user data changes only on success, so a failed request leaves
                        // UserManager as it was. The stored avatar gets the full imagePath, not
                        // the stripped form sent to the server.
                        UserManager.getInstance().setUserName(name);
                        UserManager.getInstance().setUserAvatar(TextUtils.isEmpty(imagePath) ? UserManager.getInstance().getAvatar() : imagePath);
                        // Disabling the button blocks another submission during the window between
                        // success and finish().
                        viewBinding.btnSubmit.setEnabled(false);
                        // finish() runs from the toast's onCancle callback, so the screen stays
                        // open until the toast goes away.
                        ToastUtils.showShortToast(getBaseContext(), "提交成功", new IToastCallback() {
                            @Override
                            public void onCancle() {
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Opens the gallery for one image with preview off and hands the pick to ImageFileCropEngine.
     * The cropped file's path becomes the new imagePath.
     */
    private void selectAndCropImage() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())      // 只选图片
                .setImageEngine(GlideEngine.createGlideEngine())                // 外部传入图片加载引擎
                .setSelectionMode(SelectModeConfig.SINGLE)          // 多选 or 单选：MULTIPLE 多选、SINGLE 单选

                .isPreviewImage(false)            // 是否可预览图片 true or false
                .setCropEngine(new ImageFileCropEngine())                            // 裁剪引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        // Single selection mode means the result is expected to hold one item. Its
                        // cut path, the cropped output, is both displayed and later submitted.
                        imagePath = result.get(0).getCutPath();
                        Glide.with(MyEditUserInfoActivity.this)
                                .load(imagePath)
                                .into(viewBinding.ivAvatar);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Connects PictureSelector's crop step to UCrop. It applies the options from buildUCropOptions
     * and supplies a Glide-based image engine for UCrop's own loading.
     */
    private class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildUCropOptions();
            // dataSource is passed through unchanged from PictureSelector along with the source
            // and destination URIs.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Loading is skipped when AppUtils.assertValidRequest rejects the context.
                    if (!AppUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Images UCrop loads by URL string are always decoded at 180 by 180.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, final OnCallbackListener<Bitmap> call) {
                    // The bitmap is decoded no larger than the maxWidth and maxHeight bounds UCrop
                    // asks for, then handed back through the callback.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When the load is cleared without a bitmap, the callback still fires,
                            // with null.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });

                }
            });
            // Started from the fragment's host activity with PictureSelector's requestCode, so the
            // crop result returns to the fragment that asked for it.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Crops to a fixed 1:1 square with free-style cropping and the bottom controls off. Output is
     * JPEG at quality 90, written to the app's external files directory "avatar", with the bitmap
     * size limited to 1080.
     */
    private UCrop.Options buildUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCropOutputPathDir(getExternalFilesDir("avatar").toString());
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        options.setAllowedGestures(0, 0, 1);

        //根据限制图片大小来设置
        options.setMaxBitmapSize(1080);
        //裁剪比例 1：1
        options.withAspectRatio(1, 1);
        return options;
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result that carries data is used. Cancelling leaves imagePath
        // and the displayed avatar as they were.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // A missing extra makes imagePath null. The TextUtils.isEmpty checks treat null like
            // empty, so the stored avatar is still used.
            imagePath = data.getStringExtra("key_avatar_url");
            if (!TextUtils.isEmpty(imagePath)) {
                ImageLoaderHelper.loadImage(this, imagePath, viewBinding.ivAvatar, com.elrivia.juku.libcommonui.R.mipmap.ic_tourist_avatar);
            }
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-编辑资料";
    }
}
