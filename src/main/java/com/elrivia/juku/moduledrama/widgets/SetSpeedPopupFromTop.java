/*
 * Wraps a SetSpeedView in a focusable popup sized to its content. The observer given to the
 * constructor goes straight to the inner view, which reports the chosen speed to it, and setSpeed
 * marks a speed as selected in that view.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.elrivia.juku.moduledrama.databinding.PopupSetSpeedViewFromTopBinding;

public class SetSpeedPopupFromTop extends PopupWindow {
    private PopupSetSpeedViewFromTopBinding binding;

    public SetSpeedPopupFromTop(Context context, Observer<Float> observer) {
        binding = PopupSetSpeedViewFromTopBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        binding.setSpeed.setObserver(observer);
    }

    public void setSpeed(float speed) {
        binding.setSpeed.setDefaulValue(speed);
    }

}
