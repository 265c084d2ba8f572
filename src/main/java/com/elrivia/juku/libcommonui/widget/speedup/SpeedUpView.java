/*
 * Inflates the speed-up layout and attaches it as its own children. It keeps the binding but adds
 * no behaviour, so everything it shows comes from that layout resource.
 */
package com.elrivia.juku.libcommonui.widget.speedup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elrivia.juku.libcommonui.databinding.LayoutSpeedUpBinding;

public class SpeedUpView extends LinearLayout{
    private LayoutSpeedUpBinding binding;

    public SpeedUpView(Context context) {
        super(context);
        init();
    }

    public SpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutSpeedUpBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }
}
