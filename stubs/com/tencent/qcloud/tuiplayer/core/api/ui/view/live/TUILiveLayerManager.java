// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view.live;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;

/**
 * Handed out for live pages; the project adds no live layers.
 */
public class TUILiveLayerManager {
    private final TUILayerManger layerManger;

    public TUILiveLayerManager(TUILayerManger layerManger) {
        this.layerManger = layerManger;
    }
}
