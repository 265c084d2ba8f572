/*
 * Draws three triangle icons in a row and redraws them every 200 ms, moving the white one one
 * place to the right each frame so the row appears to flow. onDraw advances the step counter and
 * schedules its own next frame, so no separate timer is needed and the animation runs as long as
 * the view keeps being drawn.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.moduledrama.R;

public class SpeedUpAminView extends View {
    private Bitmap bmpDark;
    private Bitmap bmpLight;
    private Bitmap bmpWhite;
    private int bmpH, bmpW;
    private int step = 1;
    private int offset;

    public SpeedUpAminView(Context context) {
        super(context);
        initView();
    }

    public SpeedUpAminView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpeedUpAminView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        bmpDark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_dark_gray);
        bmpLight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_light_gray);
        bmpWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_white);
        // Icons overlap by 2dp, and all three are placed using the dark icon's width and height,
        // so the images are expected to share one size.
        offset = DensityUtils.dp2px(getContext(), 2);
        bmpH = bmpDark.getHeight();
        bmpW = bmpDark.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's specs are ignored: width is three icon widths less one offset, height is
        // one icon. Example: bmpW 30, offset 4 gives width 86, while the third icon, drawn at 52,
        // ends at 82.
        setMeasuredDimension(bmpW * 3 - offset, bmpH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The modulo keeps step in 0..2 before use, so the increment below never takes it past 3.
        // Starting from 1, frames show white in the middle, then on the right, then on the left.
        step = step % 3;
        if (step == 0) {
            canvas.drawBitmap(bmpWhite, 0, 0, null);
            canvas.drawBitmap(bmpLight, bmpW - offset, 0, null);
            canvas.drawBitmap(bmpDark, (bmpW - offset) * 2, 0, null);
        } else if (step == 1) {
            canvas.drawBitmap(bmpDark, 0, 0, null);
            canvas.drawBitmap(bmpWhite, bmpW - offset, 0, null);
            canvas.drawBitmap(bmpLight, (bmpW - offset) * 2, 0, null);
        } else if (step == 2) {
            canvas.drawBitmap(bmpLight, 0, 0, null);
            canvas.drawBitmap(bmpDark, bmpW - offset, 0, null);
            canvas.drawBitmap(bmpWhite, (bmpW - offset) * 2, 0, null);
        }
        step++;
        postInvalidateDelayed(200);
    }

}
