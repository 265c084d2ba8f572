/*
 * Glide BitmapTransformation that scales a bitmap uniformly so its width equals outWidth, deriving
 * the height from the source aspect ratio and ignoring outHeight. It holds no parameters, so
 * equals, hashCode and updateDiskCacheKey all treat every instance as the same transformation for
 * memory and disk caching.
 */
package com.elrivia.juku.libcommonui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 等比缩放到目标宽度（高度按原图比例算），用于顶部背景图：宽度铺满，不裁剪也不变形。
 * 例如 300x400 的图、目标宽 1080，得到 1080x1440。
 */
public class ScaleTransformation extends BitmapTransformation {

    private static final String ID = "com.elrivia.juku.libcommonui.utils.ScaleTransformation";
    /**
     * Fed into the disk cache key so cached results of this transformation are kept apart from
     * those of other transformations.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Width already matching needs no work. A zero width is also returned unchanged, which
        // keeps the division below from dividing by zero.
        if (width == outWidth || width == 0) {
            return toTransform;
        }
        float scale = outWidth / (float) width;
        // Math.max keeps the height at least 1: a 2000x1 image scaled to width 100 gives 1 × 0.05
        // = 0.05, which rounds to 0 and is lifted to 1.
        int targetHeight = Math.max(1, Math.round(height * scale));
        Bitmap result = pool.get(outWidth, targetHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        // Detaches the canvas from the result once drawing is done.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // With no fields, any two instances produce identical output, so all of them must compare
        // equal for cache hits to work.
        return o instanceof ScaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
