// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;

/**
 * Called when a page is created (to add its layers) and when the current page changes.
 * onNetStatus is never called here: nothing goes over the network.
 */
public interface TUIShortVideoListener {
    void onCreateVodLayer(TUIVodLayerManager layerManager, int viewType);

    void onCreateLiveLayer(TUILiveLayerManager layerManager, int viewType);

    void onCreateCustomLayer(TUICustomLayerManager layerManager, int viewType);

    default void onCreateItemLayer(TUILayerManger layerManger, int viewType) {
    }

    void onPageChanged(int index, TUIPlaySource source);

    void onNetStatus(TUIPlaySource source, Bundle bundle);
}
