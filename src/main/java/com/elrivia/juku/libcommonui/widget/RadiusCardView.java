/*
 * Gives a CardView its own radius for each corner. The constructor reads four corner radii from
 * XML into the eight-value radii array and sets the card's own radius to zero. onSizeChanged turns
 * the array into a rounded-rectangle path that fits the view's current size. draw clips the whole
 * card, background and children included, to that path. The path therefore exists only after the
 * first size change, and it changes only when the size does.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.elrivia.juku.libcommonui.R;

/**
 * 四个角可以分别设置圆角的 CardView（rcv_topLeftRadiu 等），按圆角路径裁剪背景和子 view。
 */
public class RadiusCardView extends CardView {

    /**
     * Holds an x and a y radius for each corner, in the order that Path.addRoundRect expects. A
     * corner with no attribute set gets 0 and stays square.
     */
    private final float[] radii = new float[8];
    /**
     * Rebuilt only in onSizeChanged. A change to radii after construction has no visible effect
     * until the next size change.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimensions arrive already converted to pixels, so the radii array holds pixel values.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        float topLeft = array.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0);
        float topRight = array.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0);
        float bottomRight = array.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0);
        float bottomLeft = array.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0);
        array.recycle();
        // 顺序：左上、右上、右下、左下，每个角 x/y 两个值
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        // 圆角交给裁剪路径，CardView 自身不再统一圆角
        setRadius(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the full view bounds with no padding. The clip therefore follows the card's outer
        // edge.
        rect.set(0, 0, w, h);
        path.reset();
        // Clockwise is the winding direction. It does not affect how a single closed rounded
        // rectangle clips.
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving the canvas before clipping and restoring it to that exact count afterwards keeps
        // the clip limited to this card. Siblings drawn later are not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
