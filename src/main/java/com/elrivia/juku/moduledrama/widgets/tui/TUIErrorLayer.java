/*
 * Attaches an invisible layer to the player that shows a long toast with the error code and
 * message when playback fails. Otherwise it only writes player callbacks to the debug log under
 * its tag. Controller binding and play preparation also log the player's current width and height.
 * Each other overridden callback calls its super implementation first and then logs its own name,
 * and no state is kept between calls.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

public class TUIErrorLayer extends TUIVodLayer {
    @Override
    public View createView(ViewGroup container) {
        // A plain View gives the layer something to attach without adding any visible content.
        return new View(container.getContext());
    }

    @Override
    public void onError(int errorCode, String message, Bundle extraInfo) {
        // The toast needs a Context, which is taken from the layer's view; when getView() returns
        // null, the error is not shown at all.
        if (getView() != null) {
            Toast.makeText(getView().getContext(), "playError, errorCode:" + errorCode
                    + ",message:" + message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onControllerBind(TUIPlayerController controller) {
        super.onControllerBind(controller);
        Logger.d(tag(), "onControllerBind");
        outputWidthAndHeight();
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        super.onControllerUnBind(controller);
        Logger.d(tag(), "onControllerUnBind");
    }

    @Override
    public void onBindData(TUIVideoSource videoSource) {
        super.onBindData(videoSource);
        Logger.d(tag(), "onBindData");
    }

    @Override
    public void onPlayPrepare() {
        super.onPlayPrepare();
        Logger.d(tag(), "onPlayPrepare");
        outputWidthAndHeight();
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        Logger.d(tag(), "onPlayBegin");
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        Logger.d(tag(), "onPlayPause");
    }

    @Override
    public void onPlayStop() {
        super.onPlayStop();
        Logger.d(tag(), "onPlayStop");
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
        Logger.d(tag(), "onPlayLoading");
    }

    @Override
    public void onPlayLoadingEnd() {
        super.onPlayLoadingEnd();
        Logger.d(tag(), "onPlayLoadingEnd");
    }

    @Override
    public void onPlayEnd() {
        super.onPlayEnd();
        Logger.d(tag(), "onPlayEnd");
    }

    @Override
    public void onRcvFirstIframe() {
        super.onRcvFirstIframe();
        Logger.d(tag(), "onRcvFirstIframe");
    }

    @Override
    public void onFirstFrameRendered() {
        super.onFirstFrameRendered();
        Logger.d(tag(), "onFirstFrameRendered");
    }

    @Override
    public void onPlayProgress(long current, long duration, long playable) {
        // This only forwards to super; unlike the other callbacks, it writes nothing to the log.
        super.onPlayProgress(current, duration, playable);
    }

    @Override
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {
        super.onPlayEvent(player, event, param);
        // Event codes 2005 and 2030 are skipped. Any other code is appended to the text with no
        // separator, so event 7 is logged as onPlayEvent7.
        if (event != 2005 && event != 2030) {
            Logger.d(tag(), "onPlayEvent" + event);
        }
    }

    /**
     * This is shared by onControllerBind and onPlayPrepare. It returns without logging when
     * getPlayer() is null, so it can be called before a player is attached.
     */
    private void outputWidthAndHeight() {
        if (getPlayer() == null) {
            return;
        }
        Logger.d(tag(), "w=" + getPlayer().getWidth() + ",h=" + getPlayer().getHeight());
    }

    @Override
    public String tag() {
        // This fixed string is the log tag for every message written by this class.
        return "TUIErrorLayer";
    }
}
