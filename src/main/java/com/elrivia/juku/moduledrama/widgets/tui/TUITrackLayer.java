/*
 * Reports theater-play timing and playback lag to AnalysisManager for the bound drama. For a track
 * type of 0, a play span opens once progress continues more than 500 ms after the first tick. The
 * span closes on pause, controller unbind or player event 6001, and the close sends its start and
 * end times. Both loading and errors are reported as lag. onBindData must run before the other
 * callbacks, because each of them reads the DramaTrackInfo it takes from the ext map.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import java.util.Map;

public class TUITrackLayer extends TUIVodLayer {

    private DramaTrackInfo trackInfo;
    /**
     * Wall-clock time of the first progress tick of a pending span, where 0 means none has been
     * seen yet.
     */
    private long lastProgressTime = 0;
    /**
     * Drama id of the open span, or null when no span is open; stopTrack closes only a span whose
     * id matches.
     */
    private String trackDramaId = null;
    private long startTime = 0;

    @Override
    public View createView(ViewGroup container) {
        return new View(container.getContext());
    }

    @Override
    public void onBindData(TUIVideoSource videoSource) {
        super.onBindData(videoSource);
        trackInfo = (DramaTrackInfo) ((Map) videoSource.getExtInfo()).get("tui_key_track");
    }

    @Override
    public void onPlayProgress(long current, long duration, long playable) {
        super.onPlayProgress(current, duration, playable);
        // The current position is written into the shared track info on every tick, whatever the
        // track type.
        trackInfo.setCurrentPlay(current);
        if (trackInfo.getTrackType() == 0) {
            // The first tick only records the time. A later tick more than 500 ms after it, with
            // no span open, starts a span: ticks at 0, 300 and 800 ms start it at the 800 ms tick.
            // When current reaches duration, the reference time is refreshed instead.
            if (0 != lastProgressTime && current < duration) {
                if (TextUtils.isEmpty(trackDramaId) && System.currentTimeMillis() - lastProgressTime > 500){
                    //开始
                    AnalysisManager.getInstance().startTrackTheaterPlay();
                    startTime = System.currentTimeMillis();
                    trackDramaId = trackInfo.getDramaId();
                }
            }else {
                lastProgressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        super.onControllerUnBind(controller);
        stopTrack();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        stopTrack();
    }

    @Override
    public void onPlayEvent(ITUIVodPlayer player, int event, Bundle param) {
        super.onPlayEvent(player, event, param);
        if (event == 6001) {
            stopTrack();
        }
    }

    private void stopTrack() {
        try {
            // A span is closed only when it was opened for the same drama id. Both markers are
            // then cleared so the next run of progress ticks starts over. Any exception is printed
            // and ignored.
            if (trackInfo.getTrackType() == 0 && TextUtils.equals(trackDramaId, trackInfo.getDramaId())) {
                //停顿
                AnalysisManager.getInstance().stopTrackTheaterPlay(trackInfo.getDramaId(), trackInfo.getDramaTitle(), trackInfo.getEntryTitle(), startTime, System.currentTimeMillis());
                lastProgressTime = 0;
                trackDramaId = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayLoading() {
        // Lag is reported with the entry number converted to a string.
        super.onPlayLoading();
        //卡顿
        AnalysisManager.getInstance().trackDramaLag(trackInfo.getDramaId(), trackInfo.getDramaTitle(), String.valueOf(trackInfo.getEntryNum()));
    }

    @Override
    public void onError(int errorCode, String message, Bundle extraInfo) {
        super.onError(errorCode, message, extraInfo);
        //卡顿
        AnalysisManager.getInstance().trackDramaLag(trackInfo.getDramaId(), trackInfo.getDramaTitle(), String.valueOf(trackInfo.getEntryNum()));
    }

    @Override
    public String tag() {
        return "TUITrackLayer";
    }
}
