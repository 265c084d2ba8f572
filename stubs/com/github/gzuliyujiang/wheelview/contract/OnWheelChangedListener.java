// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): wheel scroll and selection events.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    /**
     * state is 0 when idle and 1 while the finger drags the wheel.
     */
    void onWheelScrollStateChanged(WheelView view, int state);
}
