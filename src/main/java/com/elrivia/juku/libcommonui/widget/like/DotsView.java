/*
 * Draws two rings of seven dots that move outward from the center as progress rises, shrinking and
 * fading. The outer ring reaches 0.9 of half the shorter side and the inner ring 0.6, with the
 * inner dots turned half a step so they fall between the outer ones. Colors alternate between the
 * two set colors, swapped on the inner ring. Progress values at or outside 0 and 1 draw nothing.
 */
package com.elrivia.juku.libcommonui.widget.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞时炸开的小圆点：两圈圆点随进度向外飞出并缩小消失。
 */
public class DotsView extends View {

    /**
     * Seven is odd, so the alternating colors meet at the wrap: dots 6 and 0 both take the primary
     * color.
     */
    private static final int DOTS_COUNT = 7;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int primaryColor = 0xFFFFC107;
    private int secondaryColor = 0xFFFF5722;
    private float currentProgress;

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        invalidate();
    }

    public void setCurrentProgress(float progress) {
        this.currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 0 hides the dots before the animation, and 1 hides them at its end.
        if (currentProgress <= 0f || currentProgress >= 1f) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The full dot radius is one twelfth of the max radius, reached only as progress
        // approaches 0.
        float maxDotSize = maxRadius / 12f;
        // 外圈飞得快、远，内圈稍慢；点的大小随进度缩小
        float outerRadius = maxRadius * 0.9f * currentProgress;
        float innerRadius = maxRadius * 0.6f * currentProgress;
        float dotSize = maxDotSize * (1f - currentProgress);
        int alpha = (int) (255 * (1f - currentProgress));
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            dotPaint.setColor(i % 2 == 0 ? primaryColor : secondaryColor);
            // Alpha is applied after setColor because setColor replaces it with the color's own
            // alpha.
            dotPaint.setAlpha(alpha);
            canvas.drawCircle((float) (centerX + outerRadius * Math.cos(angle)),
                    (float) (centerY + outerRadius * Math.sin(angle)), dotSize, dotPaint);
            // The inner ring is turned by π/7, half the spacing, so its dots sit between the outer
            // ones; they are drawn at 0.8 of the dot size.
            double innerAngle = angle + Math.PI / DOTS_COUNT;
            dotPaint.setColor(i % 2 == 0 ? secondaryColor : primaryColor);
            dotPaint.setAlpha(alpha);
            canvas.drawCircle((float) (centerX + innerRadius * Math.cos(innerAngle)),
                    (float) (centerY + innerRadius * Math.sin(innerAngle)), dotSize * 0.8f, dotPaint);
        }
    }
}
