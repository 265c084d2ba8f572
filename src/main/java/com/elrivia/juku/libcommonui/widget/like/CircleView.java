/*
 * Draws a ring centered in the view. The outer and inner radii are fractions of half the shorter
 * side, set through two progress setters that each invalidate. The color moves from the start
 * color to the end color with the outer progress. Nothing is drawn once the inner radius reaches
 * the outer one, so equal progresses hide the view's content. LikeButton drives both values during
 * its animation.
 */
package com.elrivia.juku.libcommonui.widget.like;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞时向外扩散的圆：外圆按 outer 进度变大并由起始色渐变到结束色，内圆按 inner 进度把它掏空成环。
 */
public class CircleView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int startColor = 0xFFFF5722;
    private int endColor = 0xFFFFC107;
    private float outerCircleRadiusProgress;
    private float innerCircleRadiusProgress;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartColor(int color) {
        this.startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        this.endColor = color;
        invalidate();
    }

    public void setOuterCircleRadiusProgress(float progress) {
        this.outerCircleRadiusProgress = progress;
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        this.innerCircleRadiusProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side, so the ring fits a non-square view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outer = outerCircleRadiusProgress * maxRadius;
        float inner = innerCircleRadiusProgress * maxRadius;
        // Covers the idle state, where both are 0, and the finished state, where both are 1, so
        // the ring disappears.
        if (outer <= inner) {
            return;
        }
        // The outer progress is clamped to 0..1 before color interpolation, since it may be set to
        // any float.
        float progress = Math.max(0f, Math.min(1f, outerCircleRadiusProgress));
        circlePaint.setColor((Integer) argbEvaluator.evaluate(progress, startColor, endColor));
        // 用描边画圆环：环的中线在内外半径中间，宽度为两者之差
        circlePaint.setStyle(Paint.Style.STROKE);
        // A stroke centered between the radii fills exactly the band. With maxRadius 50, outer 0.8
        // gives 40 and inner 0.4 gives 20: a stroke 20 wide at radius 30 covers 20 to 40.
        circlePaint.setStrokeWidth(outer - inner);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, circlePaint);
    }
}
