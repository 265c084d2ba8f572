/*
 * Pull-down header for the refresh layout library: a single LoadingView centred in the header,
 * with 12 dp padding above and below setting the header's height around the spinner.
 */
package com.elrivia.juku.libcommonui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout 的下拉刷新头：居中一个 LoadingView 转圈。
 */
public class LoadingHeader extends SimpleComponent implements RefreshHeader {

    public LoadingHeader(Context context) {
        this(context, null);
    }

    public LoadingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LoadingView loadingView = new LoadingView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(loadingView, params);
        // dp2px converts 12 dp to pixels for the screen density; horizontal padding is 0.
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
    }
}
