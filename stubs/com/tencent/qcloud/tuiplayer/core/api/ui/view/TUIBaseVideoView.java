// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;

/**
 * One page: the display view at the bottom and the layer views above it. The layer manager
 * bound to it tells the layers about the source, the player and ext info changes.
 */
public class TUIBaseVideoView extends FrameLayout {
    TUILayerManger             layerManger;
    private TUIVideoRenderView displayView;
    private TUIPlaySource      videoModel;

    public TUIBaseVideoView(Context context) {
        super(context);
    }

    public void createDisplayView() {
        createDisplayView(new TUIVideoRenderView(getContext()));
    }

    public void createDisplayView(TUIVideoRenderView view) {
        displayView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TUIVideoRenderView getDisplayView() {
        return displayView;
    }

    public void bindVideoModel(TUIPlaySource model) {
        if (videoModel != null) {
            videoModel.removeBoundView(this);
        }
        videoModel = model;
        model.addBoundView(this);
        layerManger.onBindData(model);
    }

    /**
     * Called by the bound source when setExtInfoAndNotify changed its ext info.
     */
    public void onExtInfoChanged(TUIPlaySource source) {
        layerManger.onExtInfoChanged(source);
    }

    public void bindPlayer(ITUIVodPlayer player) {
        layerManger.bindPlayer(player);
    }

    public void unbindPlayer() {
        layerManger.unbindPlayer();
    }

    /**
     * The page no longer shows its source.
     */
    public void onViewRecycled() {
        if (videoModel != null) {
            videoModel.removeBoundView(this);
            videoModel = null;
        }
        layerManger.onViewRecycled();
    }

    /**
     * The page is dropped: its player and source are let go.
     */
    public void onViewDestroyed() {
        layerManger.unbindPlayer();
        if (videoModel != null) {
            videoModel.removeBoundView(this);
            videoModel = null;
        }
    }
}
