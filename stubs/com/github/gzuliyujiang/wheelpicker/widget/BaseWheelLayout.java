// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): a row of wheels that share their look; subclasses supply the wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout implements OnWheelChangedListener {

    private final List<WheelView> wheelViews = new ArrayList<>();

    public BaseWheelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflates provideLayoutRes() (0: none, the subclass adds its views in onInit), then onInit,
     * then hooks every wheel of provideWheelViews() to this layout, then onAttributeSet.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        int layoutRes = provideLayoutRes();
        if (layoutRes != 0) {
            View.inflate(context, layoutRes, this);
        }
        onInit(context);
        wheelViews.addAll(provideWheelViews());
        for (WheelView wheelView : wheelViews) {
            wheelView.setOnWheelChangedListener(this);
        }
        onAttributeSet(context, attrs);
    }

    protected abstract int provideLayoutRes();

    protected abstract List<WheelView> provideWheelViews();

    protected abstract void onInit(Context context);

    /**
     * This stub leaves the hook empty, so XML attributes never reach the wheels, whereas the
     * library applies its styled wheel attributes, such as text size and colours, to every wheel.
     */
    protected void onAttributeSet(Context context, AttributeSet attrs) {
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    public void setTextSize(float textSize) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setTextSize(textSize);
        }
    }

    public void setSelectedTextSize(float textSize) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setSelectedTextSize(textSize);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setSelectedTextColor(color);
        }
    }

    public void setItemSpace(int space) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setItemSpace(space);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setCurtainColor(color);
        }
    }

    public void setCurvedEnabled(boolean enabled) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setCurvedEnabled(enabled);
        }
    }
}
