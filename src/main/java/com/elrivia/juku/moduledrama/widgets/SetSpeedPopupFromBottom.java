/*
 * Popup window holding a speed picker: the constructor inflates the layout, makes the popup wrap
 * its content, focusable and dismissible by an outside touch, and passes the caller's observer to
 * the picker. getCalHeight and getCalWidth give the expected size from resource dimensions without
 * measuring the view.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.moduledrama.databinding.PopupSetSpeedViewFromBottomBinding;

import java.util.List;

public class SetSpeedPopupFromBottom extends PopupWindow {

    private PopupSetSpeedViewFromBottomBinding binding;

    public SetSpeedPopupFromBottom(Context context, Observer<Float> speedObserver) {
        binding = PopupSetSpeedViewFromBottomBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable PopupWindow takes key input, so the back key dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        binding.setSpeed.setObserver(speedObserver);
    }

    public void setSpeed(float speed) {
        binding.setSpeed.setDefaulValue(speed);
    }

    public int getCalHeight(Context context) {
        List<Float> playSpeeds = AppConfig.getInstance().getPlaySpeeds();
        // With no configured speeds the height is 0.
        if (playSpeeds == null || playSpeeds.isEmpty()) {
            return 0;
        }
        float h = context.getResources().getDimension(R.dimen.speed_item_height);
        // One item height per configured speed plus 20 dp of padding, truncated to int; for
        // example, 5 speeds at 40 px each plus 60 px for 20 dp give 260.
        return (int) (playSpeeds.size() * h + DensityUtils.dp2px(context, 20));
    }

    public int getCalWidth(Context context) {
        return (int) context.getResources().getDimension(R.dimen.speed_item_width);
    }
}
