/*
 * Image-loading engine handed to PictureSelector, served as one shared instance from
 * createGlideEngine. Every method first asks ActivityCompatHelper.assertValidRequest about the
 * context and returns without doing anything when it fails. It then starts a Glide request sized
 * for its use: full image, bounded preview, small rounded album cover or square grid cell.
 * pauseRequests and resumeRequests are a pair, used to hold and restart loads for a context.
 */
package com.elrivia.juku.libcommonui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elrivia.juku.libcommonui.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载相册里的图片。单例。
 */
public class GlideEngine implements ImageEngine {

    /**
     * volatile makes the double-checked locking in createGlideEngine correct, so no thread sees a
     * partly constructed instance.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 预览大图
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 按最大宽高加载（预览时的缩放图）
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override decodes to at most the given box instead of the view's size, so the preview
        // bitmap stays bounded.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 相册目录封面：小图、圆角
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override(180, 180) combined with sizeMultiplier(0.5f) requests a 90x90 target.
        // CenterCrop runs before RoundedCorners, so the 8 px corners are cut on the cropped square
        // rather than the original shape.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.image_place_holder_gray_round_rect)
                .into(imageView);
    }

    /**
     * 相册列表里的格子图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are decoded at 200x200 and center-cropped, so every cell fills its square
        // whatever the photo's aspect.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.image_place_holder_gray_round_rect)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Glide holds this context's pending and in-progress loads until resumeRequests is called,
        // so each pause needs a matching resume.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
