/*
 * Wraps a click listener so it fires at most once per 500 ms, while every click is still reported
 * to the analytics click tracker.
 */
package com.elrivia.juku.libcommonui.impls;

import android.view.View;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

public class OnLimitClickImp implements View.OnClickListener {

    private long lastClickTime = 0L;
    private OnLimitClickListener onLimitClickListener;

    public OnLimitClickImp(OnLimitClickListener onLimitClickListener) {
        this.onLimitClickListener = onLimitClickListener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // <1> 比较当前时间和上一次时间间隔
        if (Math.abs(currentTime - lastClickTime) > 500) {
            lastClickTime = currentTime;
            if (null != onLimitClickListener) {
                onLimitClickListener.onClick(v);
            }
        }
        ViewClickHookAop.trackViewOnClick(v);
    }
}
