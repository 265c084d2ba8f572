/*
 * Draws the barcode scanner's viewfinder over the camera preview: a dimmed mask around a scan
 * frame, four corner marks and an animated scan line. The constructor reads the colours and an
 * optional frame size from XML attributes. onDraw takes framingRect and previewSize from the
 * ViewfinderView base, draws one frame, then schedules its own next draw with
 * postInvalidateDelayed, so the line advances once per ANIMATION_DELAY. lineOffset is the only
 * state kept from one draw to the next. Once a result bitmap is set, the bitmap replaces the
 * corners and the line, and no further redraw is scheduled.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;
import com.elrivia.juku.modulehome.R;

/**
 * 扫码页的取景框（custom_barcode_scanner 里的 zxing_viewfinder_view）。
 * Draws the dimmed mask, four corner marks in cornerColor and a scan line in lineColor that moves
 * down the frame. scanFrameWidth/scanFrameHeight, when set, give the frame size, centred on the
 * camera's framing rect.
 */
public class CustomViewfinderView extends ViewfinderView {
    private int cornerColor;
    private int lineColor;
    private int scanFrameWidth;
    private int scanFrameHeight;
    /**
     * Scan line position below the frame top, in px.
     */
    private int lineOffset;

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomViewfinderView);
        // Both colours default to opaque white. A frame size of 0 (the default) leaves the
        // camera's framing rect as the frame.
        cornerColor = array.getColor(R.styleable.CustomViewfinderView_cornerColor, 0xFFFFFFFF);
        lineColor = array.getColor(R.styleable.CustomViewfinderView_lineColor, 0xFFFFFFFF);
        scanFrameWidth = array.getDimensionPixelSize(R.styleable.CustomViewfinderView_scanFrameWidth, 0);
        scanFrameHeight = array.getDimensionPixelSize(R.styleable.CustomViewfinderView_scanFrameHeight, 0);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // No frame until the camera preview has reported its size.
        if (framingRect == null || previewSize == null) {
            return;
        }
        Rect frame = new Rect(framingRect);
        if (scanFrameWidth > 0 && scanFrameHeight > 0) {
            // Both sizes are halved with integer division, so an odd size loses a pixel: a width
            // of 301 gives 150 on each side, a frame 300 wide. A size larger than framingRect is
            // not clamped.
            frame.set(framingRect.centerX() - scanFrameWidth / 2, framingRect.centerY() - scanFrameHeight / 2,
                    framingRect.centerX() + scanFrameWidth / 2, framingRect.centerY() + scanFrameHeight / 2);
        }
        int width = getWidth();
        int height = getHeight();

        // 框外遮罩
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands: above, left, right and below the frame. Because the right band starts at
        // right + 1 and the bottom band at bottom + 1, the frame's last column and row stay
        // unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // The result bitmap is scaled into the frame. The return skips the corners, the line and
        // the redraw.
        if (resultBitmap != null) {
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            return;
        }

        // 四个角：每边长为框短边的 1/10，粗 1/60
        int cornerLength = Math.min(frame.width(), frame.height()) / 10;
        int cornerWidth = Math.max(cornerLength / 6, 1);
        paint.setColor(cornerColor);
        paint.setAlpha(255);
        // These are pairs of a horizontal arm and a vertical arm for each corner: top-left,
        // top-right, bottom-left, bottom-right.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线：每帧下移 1/100 框高，到底后回到顶部
        if (laserVisibility) {
            paint.setColor(lineColor);
            paint.setAlpha(255);
            // For example, a 500 px frame steps 5 px per draw and wraps to the top after 100
            // draws. A frame under 100 px would step 0 without the max, and the line would never
            // move.
            lineOffset += Math.max(frame.height() / 100, 1);
            if (lineOffset >= frame.height()) {
                lineOffset = 0;
            }
            int lineY = frame.top + lineOffset;
            // The line is 3 px thick (lineY - 1 to lineY + 2) and is inset by cornerWidth, so it
            // stays clear of the vertical corner arms.
            canvas.drawRect(frame.left + cornerWidth, lineY - 1, frame.right - cornerWidth, lineY + 2, paint);
        }
        // Only the frame area is invalidated. This runs even when the laser is hidden, so the view
        // keeps redrawing.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
