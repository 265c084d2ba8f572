/*
 * A title bar: it inflates LayoutTitleBinding into itself, fills the title, start title, end text,
 * back icon and back visibility from XML attributes, and makes the back icon finish the hosting
 * Activity. The public setters change single parts at run time. Each text or icon setter also
 * makes its view visible, so a part keeps the layout's own visibility until it is set.
 * setBackClickListener replaces the default back behaviour.
 */
package com.elrivia.juku.libcommonui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.LayoutTitleBinding;

public class TitleView extends ConstraintLayout {
    private LayoutTitleBinding binding;

    public TitleView(Context context) {
        super(context);
        init(null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * attrs is null only from the code-only constructor; then no attribute is read and the views
     * keep the inflated layout's state, but the back listener is still installed.
     */
    private void init(AttributeSet attrs) {
        binding = LayoutTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (attrs != null) {
            // Each text attribute tries the resource id first, so a reference gets the localized
            // setter; a literal string gives id 0 and falls through to getString, and an empty or
            // missing value leaves the view untouched.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.common_title_view);
            int titleResId = typedArray.getResourceId(R.styleable.common_title_view_title_text, 0);
            String titleString = typedArray.getString(R.styleable.common_title_view_title_text);
            if (titleResId != 0) {
                setTitleText(titleResId);
            } else if (!TextUtils.isEmpty(titleString)) {
                setTitleText(titleString);
            }

            int endTextResId = typedArray.getResourceId(R.styleable.common_title_view_end_text, 0);
            String endTextString = typedArray.getString(R.styleable.common_title_view_end_text);
            if (endTextResId != 0) {
                setEndText(endTextResId);
            } else if (!TextUtils.isEmpty(endTextString)) {
                setEndText(endTextString);
            }

            int startTitleResId = typedArray.getResourceId(R.styleable.common_title_view_start_title_text, 0);
            String startTitleString = typedArray.getString(R.styleable.common_title_view_start_title_text);
            if (startTitleResId != 0) {
                setStartTitle(startTitleResId);
            } else if (!TextUtils.isEmpty(startTitleString)) {
                setStartTitle(startTitleString);
            }

            // When attrs exist, colour, back icon and back visibility are always applied, with
            // defaults of black, R.mipmap.ic_black_back and true.
            int titleColor = typedArray.getColor(R.styleable.common_title_view_title_text_color, Color.BLACK);
            binding.tvTitle.setTextColor(titleColor);

            int backResId = typedArray.getResourceId(R.styleable.common_title_view_back_ic_res, R.mipmap.ic_black_back);
            binding.ivBack.setImageResource(backResId);

            boolean enableBack = typedArray.getBoolean(R.styleable.common_title_view_enable_back, true);
            setBackEnable(enableBack);
            typedArray.recycle();
        }
        // Installed last, so it acts as the default; a later setBackClickListener drops both the
        // finish and the tracking call.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                // Also reached when the context is not an Activity, for example a wrapped context;
                // then the click is only tracked.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public void setTitleText(int titleResId) {
        binding.tvTitle.setText(titleResId);
        // Visibility goes to binding.title rather than tvTitle, and setTitleClickListener attaches
        // to that same view.
        binding.title.setVisibility(VISIBLE);
    }

    public void setTitleText(String title) {
        binding.tvTitle.setText(title);
        binding.title.setVisibility(VISIBLE);
    }

    public void setStartTitle(int titleResId) {
        binding.tvStartTitle.setText(titleResId);
        binding.tvStartTitle.setVisibility(VISIBLE);
    }

    public void setStartTitle(String title) {
        binding.tvStartTitle.setText(title);
        binding.tvStartTitle.setVisibility(VISIBLE);
    }

    public void setStartTitleColor(int color) {
        binding.tvStartTitle.setTextColor(color);
    }

    public void setEndText(int titleResId) {
        binding.tvEnd.setText(titleResId);
        binding.tvEnd.setVisibility(VISIBLE);
    }

    public void setEndText(String title) {
        binding.tvEnd.setText(title);
        binding.tvEnd.setVisibility(VISIBLE);
    }

    public void setTitleEndIcon(int resId) {
        binding.ivTitleEnd.setImageResource(resId);
        binding.ivTitleEnd.setVisibility(VISIBLE);
    }

    public void setTitleEndClickListener(OnClickListener listener) {
        binding.ivTitleEnd.setOnClickListener(listener);
    }

    public void setEndIcon(int resId, OnClickListener listener) {
        binding.ivEnd.setImageResource(resId);
        binding.ivEnd.setVisibility(VISIBLE);
        binding.ivEnd.setOnClickListener(listener);
    }

    public void setTitleClickListener(OnClickListener titleClickListener) {
        binding.title.setOnClickListener(titleClickListener);
    }

    public void setEndTextClickListener(OnClickListener titleClickListener) {
        binding.tvEnd.setOnClickListener(titleClickListener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon gives up its space.
     */
    public void setBackEnable(boolean enableBack) {
        binding.ivBack.setVisibility(enableBack ? VISIBLE : GONE);
    }

    public void setEndLeftText(String endLeftText, OnClickListener listener) {
        binding.tvEndLeft.setText(endLeftText);
        binding.tvEndLeft.setOnClickListener(listener);
        binding.tvEndLeft.setVisibility(VISIBLE);
    }

    public void setBackImageResId(int resId) {
        binding.ivBack.setImageResource(resId);
    }

    public void setPaddingHorizontal(boolean mode) {
        // Padding is 0 when mode is true or AppConfig reports a screen that is not flat; only mode
        // false on a flat screen gives 10 dp per side. Top and bottom padding are always reset to
        // 0.
        int dp = mode || !AppConfig.getInstance().isScreenFlat(getContext()) ? 0 : DensityUtils.dp2px(getContext(), 10.0F);
        binding.getRoot().setPadding(dp, 0, dp, 0);

    }

    public void setBackClickListener(OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }
}
