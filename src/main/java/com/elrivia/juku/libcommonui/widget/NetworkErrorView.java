/*
 * Builds a full-cover error panel in code: a centered vertical column of icon, message and a
 * 120x42 dp refresh button on white. The panel is clickable so touches do not reach views
 * underneath. Pressing refresh checks connectivity. When online it posts an EventGetUserDetail on
 * the default EventBus; when offline it only shows a short toast, and the view never hides itself.
 * setDarkMode and setRefreshButtonBg restyle the views created in init.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络异常界面：图标、提示文字和一个刷新按钮，盖住下面的内容。
 * 刷新时请求重新获取用户信息（EventGetUserDetail），拿到后各页面在 updateUserDetail 里隐藏本界面并重新加载。
 */
public class NetworkErrorView extends LinearLayout {

    /**
     * Kept as fields, unlike the icon, because setDarkMode and setRefreshButtonBg change them
     * after construction.
     */
    private TextView tvTip;
    private TextView btnRefresh;

    public NetworkErrorView(Context context) {
        super(context);
        init();
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // 吃掉点击，避免点到下面的列表
        setClickable(true);

        ImageView ivIcon = new ImageView(getContext());
        ivIcon.setImageResource(R.mipmap.ic_network_error);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTip = new TextView(getContext());
        tvTip.setText(R.string.network_error);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray_1));
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical spacing is 12 dp above the message and 24 dp above the button, converted to
        // pixels per density.
        tipParams.topMargin = DensityUtils.dp2px(getContext(), 12);
        addView(tvTip, tipParams);

        btnRefresh = new TextView(getContext());
        btnRefresh.setText(R.string.refresh);
        btnRefresh.setGravity(Gravity.CENTER);
        btnRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btnRefresh.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_1));
        btnRefresh.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_21);
        LayoutParams btnParams = new LayoutParams(DensityUtils.dp2px(getContext(), 120), DensityUtils.dp2px(getContext(), 42));
        btnParams.topMargin = DensityUtils.dp2px(getContext(), 24);
        addView(btnRefresh, btnParams);
        btnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, nothing is posted, so repeated taps only repeat the toast.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    EventBus.getDefault().post(new EventGetUserDetail());
                } else {
                    ToastUtils.showShortToast(getContext(), R.string.network_error);
                }
            }
        });
    }

    /**
     * 深色页面（如短剧流）用：黑底白字
     */
    public void setDarkMode() {
        // Changes only colors and backgrounds. It can be called any time after construction, since
        // every constructor runs init first.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_black));
        tvTip.setTextColor(Color.WHITE);
        btnRefresh.setTextColor(Color.WHITE);
        btnRefresh.setBackgroundResource(R.drawable.white_stroke_trans_round_rect_radius_21);
    }

    /**
     * Replaces whatever background is set, including the one from setDarkMode, so whichever of the
     * two runs last wins.
     */
    public void setRefreshButtonBg(int resId) {
        btnRefresh.setBackgroundResource(resId);
    }
}
