// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): a wheel of whole numbers.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Items min, min + step, ... up to max (Integer values); the first one is selected.
     */
    public void setRange(int min, int max, int step) {
        List<Integer> items = new ArrayList<>();
        for (int value = min; value <= max; value += step) {
            items.add(value);
        }
        setData(items, 0);
    }
}
