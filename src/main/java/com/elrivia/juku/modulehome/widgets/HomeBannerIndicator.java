/*
 * Draws banner page indicators from two bitmap resources, one for the current page and one for the
 * rest, each drawn at 0.8 scale. The constructor decodes both bitmaps and computes the offset that
 * lines them up vertically. onMeasure sizes the view from the selected bitmap and the configured
 * spacing, and onDraw paints one bitmap per item from left to right. With one item or none,
 * onMeasure keeps the base measurement and onDraw paints nothing of its own.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.elrivia.juku.libcommonui.widget.banner.indicator.BaseIndicator;

public class HomeBannerIndicator extends BaseIndicator {
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private float selectOffsetY;
    private float scale = 0.8f;

    public HomeBannerIndicator(Context context, int normalId, int selectId) {
        super(context);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectId);
        // The shorter bitmap is lowered by half the scaled height difference, so both kinds share a
        // vertical centre. For example, heights 30 and 20 give (30-20)*0.8/2 = 4px.
        selectOffsetY = (selectedBitmap.getHeight() - normalBitmap.getHeight()) * scale / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int itemCount = config.getIndicatorSize();
        if (itemCount <= 1) {
            return;
        }
        // Every slot uses the unscaled selected width, plus itemCount-1 gaps. For example, 3 items
        // 20px wide with 10px spacing give 20*3 + 10*2 = 80px. The height is that of the taller
        // unscaled bitmap.
        int width = selectedBitmap.getWidth() * (itemCount - 1) +selectedBitmap.getWidth()
                + config.getIndicatorSpace() * (itemCount - 1);
        int height = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //总数量
        final int itemCount = config.getIndicatorSize();
        if (itemCount <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        float translateLeft = 0;
        for (int i = 0; i < itemCount; i++) {
            //如果选中，绘制选中的样式
            Bitmap bitmap = config.getCurrentPosition() == i ? selectedBitmap : normalBitmap;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Only one kind is shifted down. When selectOffsetY is positive the normal bitmaps
            // move down, when it is negative the selected bitmap moves down, and the taller kind
            // stays at y 0.
            matrix.postTranslate(translateLeft, config.getCurrentPosition() == i
                    ? Math.max(0, -selectOffsetY) : Math.max(0, selectOffsetY));
            canvas.drawBitmap(bitmap, matrix, mPaint);
            // The x position advances by the current bitmap's unscaled width plus the configured
            // spacing.
            translateLeft += bitmap.getWidth() + config.getIndicatorSpace();
        }
    }
}
