/*
 * A Glide bitmap transformation that tints an image with its own dominant color. Palette picks the
 * dominant swatch, getColorWithAlpha turns it into an 80% opaque color, and a SRC_ATOP color
 * filter draws the source onto a pooled bitmap of the same size.
 */
package com.elrivia.juku.modulehome.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 注释：颜色转换
 */
public class ColorTransformation extends BitmapTransformation {

    /**
     * outWidth and outHeight are not read, so the result always has the source's size. With
     * SRC_ATOP, each pixel keeps its own alpha while its color becomes roughly 80% swatch color
     * and 20% original color.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        Palette palette = Palette.from(toTransform).generate();
        Palette.Swatch swatch = palette.getDominantSwatch();
        // When Palette finds no dominant swatch, the source bitmap is returned unchanged and no
        // pooled bitmap is taken.
        if (swatch == null) {
            return toTransform;
        }
        int rgb = swatch.getRgb();
        int rgbaColor = getColorWithAlpha(0.8f, rgb);
        // Falls back to ARGB_8888 when the source reports no config, because the pool needs a
        // config to hand out a bitmap.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                toTransform.getConfig() != null ?
                        toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(rgbaColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }


    /**
     * Example: alpha 0.8 gives (int) 204.0 = 0xCC, and base 0xFF336699 keeps 0x336699, so the
     * result is 0xCC336699. Alpha is clamped to the range 0 to 255, so 1.5 gives 255 and a
     * negative value gives 0. Adding works like OR here because the low 24 bits of the alpha part
     * are always zero.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    Bitmap getBitmap(Bitmap bitmap, int mask) {
        int length = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[length];

        int count = 0;
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                pixels[count++] = bitmap.getPixel(i, j);
            }
        }
        for (int k = 0; k < length; k++) {
            pixels[k] = pixels[k] & mask;
        }
        count = 0;
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                bitmap.setPixel(i, j, pixels[count++]);
            }
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
