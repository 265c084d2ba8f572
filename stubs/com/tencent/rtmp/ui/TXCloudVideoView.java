// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a player is given to draw into. Nothing is drawn into it.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No frame is ever rendered here, so there is nothing to free.
     */
    public void onDestroy() {
    }
}
