/*
 * Draws a looping three-triangle animation. Dark, light and white bitmaps sit side by side,
 * overlapping by 2dp, and every 200 ms the view redraws with the colours moved one slot. onDraw
 * keeps the phase in step and schedules its own next redraw, so no outside timer is needed.
 */
package com.elrivia.juku.libcommonui.widget.speedup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;

public class SpeedUpAminView extends View {
    private Bitmap bmpDark;
    private Bitmap bmpLight;
    private Bitmap bmpWhite;
    /**
     * Phase counter, reduced modulo 3 at the start of each draw; starting at 1 makes the first
     * frame dark, white, light.
     */
    private int step = 1;
    private int bmpW;
    private int bmpH;
    /**
     * Overlap between neighbouring triangles in pixels, 2dp converted for this screen.
     */
    private int offset;

    public SpeedUpAminView(Context context) {
        super(context);
        initView();
    }

    public SpeedUpAminView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpeedUpAminView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        bmpDark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_dark_gray);
        bmpLight = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_light_gray);
        bmpWhite = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_speed_up_triangle_white);
        offset = DensityUtils.dp2px(getContext(), 2);
        bmpH = bmpDark.getHeight();
        bmpW = bmpDark.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints. Width is three bitmaps minus one offset: for example,
        // 20 px bitmaps with a 3 px offset give 57 px.
        setMeasuredDimension(bmpW * 3 - offset, bmpH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Phase 0 puts white in slot one, phase 1 in slot two, phase 2 in slot three, so the white
        // triangle moves left to right. Each later slot is shifted by bmpW - offset, which makes
        // neighbours overlap by offset.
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
        // Each draw schedules the next one about 200 ms later, which keeps the animation running.
        postInvalidateDelayed(200);
    }
}
