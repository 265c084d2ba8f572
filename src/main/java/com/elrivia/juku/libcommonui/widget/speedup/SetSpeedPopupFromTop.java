/*
 * Shows a playback-speed picker in a focusable popup that sizes itself to its content. It inflates
 * a layout holding a SetSpeedView and passes the caller's observer to it, so speed picks reach the
 * caller. setSpeed forwards the current speed so the list can mark it as selected.
 */
package com.elrivia.juku.libcommonui.widget.speedup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.PopupSetSpeedViewFromTopBinding;

public class SetSpeedPopupFromTop extends PopupWindow {
    private PopupSetSpeedViewFromTopBinding binding;


    public SetSpeedPopupFromTop(Context context, Observer<Float> observer) {
        binding = PopupSetSpeedViewFromTopBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true); //true点击其他view消失
        setOutsideTouchable(true);
        binding.setSpeed.setObserver(observer);
    }

    public void setSpeed(float speed) {
        binding.setSpeed.setDefaulValue(speed);
    }

    /**
     * Reads the speed_item_width dimension resource in pixels, truncated to int; it does not
     * measure the popup or its content.
     */
    public int getCalWidth(Context context) {
        return (int) context.getResources().getDimension(R.dimen.speed_item_width);
    }
}
