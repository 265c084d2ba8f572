/*
 * Specialises CommonImageFlowView into a to-top button by setting the ic_to_top image and a 12dp
 * edge margin in its init hook.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.flowView.CommonImageFlowView;
import com.elrivia.juku.modulehome.R;

public class ToTopFlowView extends CommonImageFlowView {
    public ToTopFlowView(Context context) {
        this(context, null);
    }

    public ToTopFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToTopFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The base init runs first, and this subclass then sets its image and margin on top of it.
        super.init();
        setImageResource(R.mipmap.ic_to_top);
        setMarginEdge(DensityUtils.dp2px(getContext(), 12));
    }
}
