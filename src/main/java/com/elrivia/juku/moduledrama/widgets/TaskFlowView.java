/*
 * Floating image view built on CommonImageFlowView that customises only init: it shows the
 * earn-points mipmap and sets the edge margin to 20 dp converted to pixels.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.flowView.CommonImageFlowView;
import com.elrivia.juku.moduledrama.R;

public class TaskFlowView extends CommonImageFlowView {

    public TaskFlowView(Context context) {
        super(context);
    }

    public TaskFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The base init runs first, so the image and margin set here replace whatever it applied.
        super.init();
        setImageResource(R.mipmap.ic_earn_points);
        setMarginEdge(DensityUtils.dp2px(getContext(), 20));
    }
}
