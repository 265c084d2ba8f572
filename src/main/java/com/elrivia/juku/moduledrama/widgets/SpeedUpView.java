/*
 * Inflates the speed-up layout into this LinearLayout from every constructor, so creating it in
 * code or from XML gives the same children.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elrivia.juku.moduledrama.databinding.LayoutSpeedUpBinding;

public class SpeedUpView extends LinearLayout {
    private LayoutSpeedUpBinding binding;

    public SpeedUpView(Context context) {
        super(context);
        init();
    }

    public SpeedUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated views directly as children of this layout.
        binding = LayoutSpeedUpBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
}
