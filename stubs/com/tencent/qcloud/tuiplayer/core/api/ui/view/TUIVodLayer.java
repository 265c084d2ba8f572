// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;

/**
 * A layer of a video page. Subclasses make its view and override the callbacks they need; the
 * callbacks here do nothing. getPlayer() and getPlayerController() are null while no player is
 * bound to the page.
 */
public abstract class TUIVodLayer {
    TUILayerManger      layerManger;
    View                view;
    ITUIVodPlayer       player;
    TUIPlayerController controller;

    public abstract String tag();

    /**
     * May add the view to parent itself, or return null for a layer without a view.
     */
    public abstract View createView(ViewGroup parent);

    public ITUIVodPlayer getPlayer() {
        return player;
    }

    public TUIPlayerController getPlayerController() {
        return controller;
    }

    public TUIBaseVideoView getVideoView() {
        return layerManger.getVideoView();
    }

    public View getView() {
        return view;
    }

    /**
     * The render mode of the page's strategy.
     */
    public int getRenderMode() {
        return layerManger.getRenderMode();
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hidden() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void onBindData(TUIVideoSource videoSource) {
    }

    public void onExtInfoChanged(TUIVideoSource videoSource) {
    }

    public void onControllerBind(TUIPlayerController controller) {
    }

    public void onControllerUnBind(TUIPlayerController controller) {
    }

    public void onViewRecycled(TUIBaseVideoView videoView) {
    }

    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {
    }

    public void onPlayPrepare() {
    }

    public void onPlayBegin() {
    }

    public void onPlayPause() {
    }

    public void onPlayStop() {
    }

    public void onPlayEnd() {
    }

    public void onPlayLoading() {
    }

    public void onPlayLoadingEnd() {
    }

    /**
     * Milliseconds.
     */
    public void onPlayProgress(long current, long duration, long playable) {
    }

    public void onRcvFirstIframe() {
    }

    public void onFirstFrameRendered() {
    }

    public void onError(int errorCode, String message, Bundle extraInfo) {
    }

    public void onResolutionChanged(long width, long height) {
    }

    public void onRecFileVideoInfo(TUIFileVideoInfo videoInfo) {
    }
}
