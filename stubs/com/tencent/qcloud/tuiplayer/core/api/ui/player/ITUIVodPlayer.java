// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.rtmp.TXLivePlayer;

import java.util.List;

/**
 * The player of a video page. Times are in seconds.
 */
public interface ITUIVodPlayer {
    void startPlay(TUIVideoSource source);

    void pause();

    void resumePlay();

    void stop(boolean clearLastImage);

    void seekTo(float time);

    boolean isPlaying();

    float getCurrentPlaybackTime();

    float getBufferDuration();

    float getDuration();

    int getWidth();

    int getHeight();

    void setStartTime(float startTime);

    void setRate(float rate);

    void setMute(boolean mute);

    void setRenderMode(int renderMode);

    void setBitrateIndex(int index);

    int getBitrateIndex();

    List<TUIPlayerBitrateItem> getSupportResolution();

    void setDisplayView(TUIVideoRenderView view);

    void snapshot(TXLivePlayer.ITXSnapshotListener listener);

    void addPlayerObserver(TUIVodObserver observer);

    void removePlayerObserver(TUIVodObserver observer);
}
