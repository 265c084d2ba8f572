/*
 * FrameLayout that, in each of its constructors, adds a single indeterminate ProgressBar sized 36
 * dp square and centered, so it behaves the same whether created in code or from XML.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;

/**
 * 加载中的小菊花：居中的一个不确定进度的转圈，显示/隐藏由调用方 setVisibility 控制。
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // The square side is 36 dp converted to pixels for the current screen density.
        int size = DensityUtils.dp2px(getContext(), 36);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }
}
