// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view.vod;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

/**
 * Adds layers to a video page.
 */
public class TUIVodLayerManager {
    private final TUILayerManger layerManger;

    public TUIVodLayerManager(TUILayerManger layerManger) {
        this.layerManger = layerManger;
    }

    public void addLayer(TUIVodLayer layer) {
        layerManger.addVodLayer(layer);
    }
}
