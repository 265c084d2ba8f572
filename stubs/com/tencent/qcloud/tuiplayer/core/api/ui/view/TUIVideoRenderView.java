// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The view a page's player draws into. A given SurfaceView is added as a child; nothing is drawn
 * on it or on a given Surface.
 */
public class TUIVideoRenderView extends TXCloudVideoView {
    public TUIVideoRenderView(Context context) {
        super(context);
    }

    public TUIVideoRenderView(SurfaceView view) {
        super(view.getContext());
        addView(view);
    }

    public TUIVideoRenderView(Context context, Surface surface) {
        super(context);
    }

    public TUIVideoRenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TUIVideoRenderView(Context context, AttributeSet attributeSet, SurfaceView view) {
        super(context, attributeSet);
        addView(view);
    }
}
