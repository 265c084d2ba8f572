/*
 * Pull-up footer for the refresh layout library. It shows a spinning LoadingView while more data
 * loads, and swaps it for a centred 12sp gray "no more" label once the library reports that no
 * more data exists. Both children sit centred in the same place and only one is visible at a time,
 * with 12 dp vertical padding around them.
 */
package com.elrivia.juku.libcommonui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout 的上拉加载尾：加载时转圈，没有更多数据时显示 "没有更多了"。
 */
public class LoadingFooter extends SimpleComponent implements RefreshFooter {

    private LoadingView loading;
    private TextView tvNoMore;
    /**
     * Last value given to setNoMoreData; a repeated call with the same value skips the visibility
     * changes.
     */
    private boolean noMoreData;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loading = new LoadingView(context);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(CENTER_IN_PARENT);
        addView(loading, loadingParams);

        tvNoMore = new TextView(context);
        tvNoMore.setText("没有更多了");
        tvNoMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvNoMore.setTextColor(ContextCompat.getColor(context, R.color.text_gray_2));
        // Hidden at first; setNoMoreData(true) shows it and hides the spinner.
        tvNoMore.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(tvNoMore, textParams);

        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
    }

    /**
     * 设置 "没有更多了" 的文字颜色（深色页面用白色）
     */
    public void setTextColor(int color) {
        tvNoMore.setTextColor(color);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            tvNoMore.setVisibility(noMoreData ? VISIBLE : GONE);
            loading.setVisibility(noMoreData ? GONE : VISIBLE);
        }
        // Returns true whether or not the state changed.
        return true;
    }
}
