/*
 * Builds a floating countdown bar in code. A rounded group holds the icon, the time text and a
 * close icon; a separate handle image sits in the same FrameLayout. Only one of the two is visible
 * at a time: the close icon collapses the bar to the handle, and tapping the handle expands it
 * again. reset gives this view its own layout params (top with a margin, end side in portrait,
 * start side in landscape), then re-expands it; setTime only rewrites the time text.
 */
package com.elrivia.juku.libcommonui.widget.flowView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;

import java.util.Locale;

/**
 * 免广告倒计时悬浮条：免广告图标 + 剩余时间 + 收起按钮。收起后只在屏幕边上留一个小把手，点把手再展开。
 * 竖屏贴在右侧，横屏贴在左侧。由 FlowViewManager 加到 Activity 的内容区并每秒 setTime。
 */
public class AdFreeCountdownView extends FrameLayout {

    /**
     * Expanded content; hidden whenever hideHandle is shown.
     */
    private LinearLayout showGroup;
    private TextView tvTime;
    /**
     * Collapsed form: a 30dp image that stays on the screen edge.
     */
    private ImageView hideHandle;

    public AdFreeCountdownView(Context context, boolean isPortrait) {
        super(context);
        // init must run before reset, because reset changes hideHandle's existing layout params.
        init();
        reset(isPortrait);
    }

    private void init() {
        // One 6dp padding value is shared by the group, the time text margins and the handle.
        int padding = DensityUtils.dp2px(getContext(), 6);

        showGroup = new LinearLayout(getContext());
        showGroup.setOrientation(LinearLayout.HORIZONTAL);
        showGroup.setGravity(Gravity.CENTER_VERTICAL);
        showGroup.setBackgroundResource(R.drawable.trans_black_80_round_rect_radius_8);
        showGroup.setPadding(padding, padding, padding, padding);

        ImageView ivAdFree = new ImageView(getContext());
        ivAdFree.setImageResource(R.mipmap.ad_free_small);
        int iconSize = DensityUtils.dp2px(getContext(), 18);
        showGroup.addView(ivAdFree, new LinearLayout.LayoutParams(iconSize, iconSize));

        tvTime = new TextView(getContext());
        tvTime.setTextColor(Color.WHITE);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.leftMargin = padding;
        timeParams.rightMargin = padding;
        showGroup.addView(tvTime, timeParams);

        ImageView ivHide = new ImageView(getContext());
        ivHide.setImageResource(R.mipmap.ic_white_close);
        int closeSize = DensityUtils.dp2px(getContext(), 14);
        showGroup.addView(ivHide, new LinearLayout.LayoutParams(closeSize, closeSize));
        ivHide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
            }
        });
        // Both children go into this same FrameLayout; setExpanded decides which one is visible.
        addView(showGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        hideHandle = new ImageView(getContext());
        hideHandle.setImageResource(R.mipmap.ad_free_small);
        hideHandle.setPadding(padding, padding, padding, padding);
        int handleSize = DensityUtils.dp2px(getContext(), 30);
        // The handle has a fixed size; its gravity is set later in reset to hug the chosen edge.
        addView(hideHandle, new LayoutParams(handleSize, handleSize));
        hideHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(true);
            }
        });
    }

    /**
     * 重新按横竖屏摆放，并展开显示
     */
    public void reset(boolean isPortrait) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Portrait docks to the end side and landscape to the start side, always measured from the
        // top.
        params.gravity = Gravity.TOP | (isPortrait ? Gravity.END : Gravity.START);
        // The top margin is 160dp in portrait and 80dp in landscape.
        params.topMargin = DensityUtils.dp2px(getContext(), isPortrait ? 160 : 80);
        setLayoutParams(params);
        hideHandle.setBackgroundResource(isPortrait ? R.drawable.trans_black_half_start_round_rect_radius_8
                : R.drawable.trans_gray_half_end_round_rect_radius_6);
        ((LayoutParams) hideHandle.getLayoutParams()).gravity = isPortrait ? Gravity.END : Gravity.START;
        // Every reset returns the bar to its expanded state, even if the user had collapsed it.
        setExpanded(true);
    }

    private void setExpanded(boolean expanded) {
        // The two visibilities are always set as opposites, so exactly one child shows.
        showGroup.setVisibility(expanded ? VISIBLE : GONE);
        hideHandle.setVisibility(expanded ? GONE : VISIBLE);
    }

    /**
     * 剩余秒数显示成 分:秒，例如 299 显示 04:59
     */
    public void setTime(int seconds) {
        // Negative input is clamped to 0 and shows 00:00.
        int remain = Math.max(0, seconds);
        // Minutes are not wrapped into hours: 3600 seconds shows 60:00, and 299 shows 04:59.
        tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d", remain / 60, remain % 60));
    }
}
