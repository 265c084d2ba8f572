// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view.custom;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;

/**
 * Handed out for custom pages; the project adds no custom layers.
 */
public class TUICustomLayerManager {
    private final TUILayerManger layerManger;

    public TUICustomLayerManager(TUILayerManger layerManger) {
        this.layerManger = layerManger;
    }
}
