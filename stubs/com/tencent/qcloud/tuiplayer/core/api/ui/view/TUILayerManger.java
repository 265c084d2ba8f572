// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of one page. Layer views go into the page view in the order the layers are added.
 * While a player is bound, the layers can reach it and are told its events.
 */
public class TUILayerManger {
    private final TUIPlayerVodStrategy vodStrategy;
    private final List<TUIVodLayer>    vodLayers = new ArrayList<>();
    private TUIBaseVideoView           videoView;
    private ITUIVodPlayer              player;
    private TUIPlayerController        controller;

    private final TUIVodObserver       playerObserver = new TUIVodObserver() {
        @Override
        public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayEvent(player, event, param);
            }
        }

        @Override
        public void onPlayPrepare() {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayPrepare();
            }
        }

        @Override
        public void onPlayBegin() {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayBegin();
            }
        }

        @Override
        public void onRcvFirstIframe() {
            for (TUIVodLayer layer : layers()) {
                layer.onRcvFirstIframe();
            }
        }

        @Override
        public void onPlayProgress(long current, long duration, long playable) {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayProgress(current, duration, playable);
            }
        }

        @Override
        public void onPlayPause() {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayPause();
            }
        }

        @Override
        public void onPlayStop() {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayStop();
            }
        }

        @Override
        public void onPlayEnd() {
            for (TUIVodLayer layer : layers()) {
                layer.onPlayEnd();
            }
        }
    };

    /**
     * Layer views take their context from the page view, so context is not kept.
     */
    public TUILayerManger(Context context, TUIPlayerVodStrategy vodStrategy) {
        this.vodStrategy = vodStrategy;
    }

    public void bindVideoView(TUIBaseVideoView videoView) {
        this.videoView = videoView;
        videoView.layerManger = this;
    }

    /**
     * The layer's view is made with the page view as parent and added to it unless createView
     * already did. A layer without a view is still told every event.
     */
    public void addVodLayer(TUIVodLayer layer) {
        layer.layerManger = this;
        View view = layer.createView(videoView);
        layer.view = view;
        if (view != null && view.getParent() == null) {
            videoView.addView(view);
        }
        vodLayers.add(layer);
    }

    TUIBaseVideoView getVideoView() {
        return videoView;
    }

    int getRenderMode() {
        return vodStrategy.getRenderMode();
    }

    void onBindData(TUIPlaySource source) {
        if (!(source instanceof TUIVideoSource)) {
            return;
        }
        for (TUIVodLayer layer : layers()) {
            layer.onBindData((TUIVideoSource) source);
        }
    }

    void onExtInfoChanged(TUIPlaySource source) {
        if (!(source instanceof TUIVideoSource)) {
            return;
        }
        for (TUIVodLayer layer : layers()) {
            layer.onExtInfoChanged((TUIVideoSource) source);
        }
    }

    void onViewRecycled() {
        for (TUIVodLayer layer : layers()) {
            layer.onViewRecycled(videoView);
        }
    }

    /**
     * Each layer gets the player before its onControllerBind, and the player tells this manager
     * its events from then on.
     */
    void bindPlayer(ITUIVodPlayer player) {
        unbindPlayer();
        this.player = player;
        controller = new TUIPlayerController(player);
        for (TUIVodLayer layer : layers()) {
            layer.player = player;
            layer.controller = controller;
            layer.onControllerBind(controller);
        }
        player.addPlayerObserver(playerObserver);
    }

    /**
     * Each layer loses the player after its onControllerUnBind.
     */
    void unbindPlayer() {
        if (player == null) {
            return;
        }
        player.removePlayerObserver(playerObserver);
        TUIPlayerController oldController = controller;
        player = null;
        controller = null;
        for (TUIVodLayer layer : layers()) {
            layer.onControllerUnBind(oldController);
            layer.player = null;
            layer.controller = null;
        }
    }

    /**
     * A copy, so a layer may add or rebind while the layers are being told.
     */
    private List<TUIVodLayer> layers() {
        return new ArrayList<>(vodLayers);
    }
}
