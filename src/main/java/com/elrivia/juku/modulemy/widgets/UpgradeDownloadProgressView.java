/*
 * Draws the current progress as an "N%" label that follows the filled part of the bar. The label
 * string is rebuilt on each setProgress call before the bar itself is updated, and onDraw then
 * measures that string to place it. The label sits just inside the right end of the fill, or at
 * the left edge when the fill is too short to hold it.
 */
package com.elrivia.juku.modulemy.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.math.BigDecimal;

public class UpgradeDownloadProgressView extends ProgressBar {

    private static final String TAG = "TextFollowingProgressBar";
    private Paint mTextPaint;
    private String text;

    public UpgradeDownloadProgressView(Context context) {
        super(context);
        initPaint();
    }

    public UpgradeDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(20f);
        mTextPaint.setAntiAlias(true);
    }

    public UpgradeDownloadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 暴露出去的方法，用于设置进度
     *
     * @param progress 当前进度值
     */
    @Override
    public synchronized void setProgress(int progress) {
        // The label is refreshed before the superclass update, so the redraw that the update
        // triggers already measures the new text.
        setText(progress);
        super.setProgress(progress);
    }

    /**
     * 重写onDraw方法，让进度文字跟随进度绘制
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //文字路径边界
        Rect bounds = new Rect();
        // The bounds are relative to the baseline, so their top is negative; the baseline step
        // below relies on this.
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);

        //每个百分比所占的px
        double perPercentPx = getWidth() / 100.0;
        //baseline，即基线，文字下滑x轴
        int baseLine = getHeight() / 2 - bounds.centerY();
        // Fill width in pixels, rounded half up to a whole number; e.g. width 500 and progress 30
        // give 150.
        String temp = new BigDecimal(getProgress() * perPercentPx).setScale(0, 4).toString();

        // Needs the text width plus 16 px of room, 8 px on each side. With a 30 px label, progress
        // 30 on a 500 px bar gives 150, not below 46, so the label goes inside the fill.
        if(Integer.valueOf(temp) < bounds.width() + 16){
            //当文字长度大于进度条当前进度长度时，显示在进度条起始处
            canvas.drawText(text, 8, baseLine, mTextPaint);
        }else {
            //当文字长度小于进度条当前进度长度时，显示在进度条里面
            String startPx = new BigDecimal(getProgress() * perPercentPx).setScale(0, 4).toString() ;
            // Right-aligns the label 8 px before the fill's end: 150 - 30 - 8 = 112.
            int startLocation = Integer.valueOf(startPx) - bounds.width() - 8;
            canvas.drawText(text, startLocation, baseLine, mTextPaint);
        }
    }

    private void setText(int progress) {
        this.text = String.valueOf(progress) + "%";
    }
}
