/*
 * Extends the player's render view with a cover ImageView that every constructor adds through
 * initRenderView. The image view is screen-high minus 20dp, offset 10dp from the top,
 * center-cropped, and inserted first among the children. getCoverView exposes it so a layer such
 * as TUICoverLayer can load a picture into it and resize or hide it.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

public class CustomTUIRenderView extends TUIVideoRenderView {

    private ImageView mCoverView;
    private int imageHeight;

    public CustomTUIRenderView(Context context) {
        super(context);
        initRenderView();
    }

    public CustomTUIRenderView(SurfaceView view) {
        super(view);
        initRenderView();
    }

    public CustomTUIRenderView(Context context, Surface surface) {
        super(context, surface);
        initRenderView();
    }

    public CustomTUIRenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initRenderView();
    }

    public CustomTUIRenderView(Context context, AttributeSet attributeSet, SurfaceView view) {
        super(context, attributeSet, view);
        initRenderView();
    }

    private void initRenderView() {
        // For example, on a 2400px screen at density 3, 20dp is 60px, so the cover is 2340px tall
        // with a 30px top margin.
        imageHeight = DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 20);
        mCoverView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight);
        params.topMargin = DensityUtils.dp2px(getContext(), 10);
        params.gravity = Gravity.CENTER;
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCoverView.setLayoutParams(params);
        // Index 0 draws the cover beneath any children added later.
        addView(mCoverView, 0);
    }

    public ImageView getCoverView() {
        return mCoverView;
    }
}
