// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;

/**
 * The page view of a TUIShortVideoView.
 */
public class TUIShortVideoItemView extends TUIBaseVideoView {
    public TUIShortVideoItemView(Context context) {
        super(context);
    }
}
