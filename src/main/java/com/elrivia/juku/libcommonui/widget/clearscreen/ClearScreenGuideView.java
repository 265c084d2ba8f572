/*
 * A full-size overlay built entirely in code. It shows a semi-transparent dark background, a
 * centred gesture image and a white hint line below it. Each constructor runs the same init, so
 * the overlay looks the same whether it is created from XML or from code.
 */
package com.elrivia.juku.libcommonui.widget.clearscreen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;

/**
 * 清屏引导：半透明遮罩中间一张手势图，下面提示 "左滑清屏"。显示和隐藏由播放页控制。
 */
public class ClearScreenGuideView extends RelativeLayout {

    public ClearScreenGuideView(Context context) {
        super(context);
        init();
    }

    public ClearScreenGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearScreenGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trans_black_50));

        ImageView ivGuide = new ImageView(getContext());
        // An id must be generated because the hint text is placed BELOW this image by id. Without
        // one, that rule would have nothing to refer to.
        ivGuide.setId(View.generateViewId());
        ivGuide.setImageResource(R.mipmap.drama_clear_screen_tip_ic);
        LayoutParams guideParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        guideParams.addRule(CENTER_IN_PARENT);
        addView(ivGuide, guideParams);

        TextView tvTip = new TextView(getContext());
        tvTip.setText(R.string.drama_swipe_left_to_clear_the_screen);
        tvTip.setTextColor(Color.WHITE);
        // Uses scaled pixels, so the hint follows the user's font size setting.
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(BELOW, ivGuide.getId());
        tipParams.addRule(CENTER_HORIZONTAL);
        // The 16 dp gap is converted to pixels for the current screen before it is used as a
        // margin.
        tipParams.topMargin = DensityUtils.dp2px(getContext(), 16);
        addView(tvTip, tipParams);
    }
}
