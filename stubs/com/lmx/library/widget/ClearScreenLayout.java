// Stand-in for the clear-screen layout of com.lmxjw3.widget:clearscreen (not served): here only a FrameLayout the binding can hold.
package com.lmx.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClearScreenLayout extends FrameLayout {

    public ClearScreenLayout(Context context) {
        super(context);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
