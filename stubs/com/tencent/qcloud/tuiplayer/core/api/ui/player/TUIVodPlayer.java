// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * ITUIVodPlayer over a TXVodPlayer: calls are passed on, and its events are told to the
 * observers.
 */
public class TUIVodPlayer implements ITUIVodPlayer {
    private final TXVodPlayer          vodPlayer;
    private final List<TUIVodObserver> observers = new ArrayList<>();

    public TUIVodPlayer(Context context) {
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // An observer may rebind the page while being told: a copy is walked, skipping observers
                // removed meanwhile.
                for (TUIVodObserver observer : new ArrayList<>(observers)) {
                    if (!observers.contains(observer)) {
                        continue;
                    }
                    observer.onPlayEvent(TUIVodPlayer.this, event, param);
                    if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                        observer.onPlayPrepare();
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        observer.onPlayBegin();
                    } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        observer.onRcvFirstIframe();
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                        observer.onPlayProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS),
                                (long) (vodPlayer.getDuration() * 1000),
                                (long) (vodPlayer.getBufferDuration() * 1000));
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        observer.onPlayEnd();
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
            }
        });
    }

    @Override
    public void startPlay(TUIVideoSource source) {
        String url = source.getVideoURL();
        if (!TextUtils.isEmpty(url)) {
            vodPlayer.startVodPlay(url);
        } else {
            vodPlayer.startVodPlay(new TXPlayInfoParams(source.getAppId(), source.getFileId(), source.getPSign()));
        }
    }

    @Override
    public void pause() {
        if (!vodPlayer.isPlaying()) {
            return;
        }
        vodPlayer.pause();
        for (TUIVodObserver observer : new ArrayList<>(observers)) {
            observer.onPlayPause();
        }
    }

    @Override
    public void resumePlay() {
        vodPlayer.resume();
    }

    @Override
    public void stop(boolean clearLastImage) {
        vodPlayer.stopPlay(clearLastImage);
        for (TUIVodObserver observer : new ArrayList<>(observers)) {
            observer.onPlayStop();
        }
    }

    @Override
    public void seekTo(float time) {
        // Seeks here are always accurate, because the strategy's enableAccurateSeek setting is
        // never read; in the SDK that setting chooses between an exact seek and a faster keyframe
        // seek.
        vodPlayer.seek(time, true);
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    @Override
    public float getCurrentPlaybackTime() {
        return vodPlayer.getCurrentPlaybackTime();
    }

    @Override
    public float getBufferDuration() {
        return vodPlayer.getBufferDuration();
    }

    @Override
    public float getDuration() {
        return vodPlayer.getDuration();
    }

    @Override
    public int getWidth() {
        return vodPlayer.getWidth();
    }

    @Override
    public int getHeight() {
        return vodPlayer.getHeight();
    }

    @Override
    public void setStartTime(float startTime) {
        vodPlayer.setStartTime(startTime);
    }

    @Override
    public void setRate(float rate) {
        vodPlayer.setRate(rate);
    }

    @Override
    public void setMute(boolean mute) {
        vodPlayer.setMute(mute);
    }

    @Override
    public void setRenderMode(int renderMode) {
        vodPlayer.setRenderMode(renderMode);
    }

    @Override
    public void setBitrateIndex(int index) {
        vodPlayer.setBitrateIndex(index);
    }

    @Override
    public int getBitrateIndex() {
        return vodPlayer.getBitrateIndex();
    }

    /**
     * No stream is parsed, so there are no bitrates to list.
     */
    @Override
    public List<TUIPlayerBitrateItem> getSupportResolution() {
        return new ArrayList<>();
    }

    @Override
    public void setDisplayView(TUIVideoRenderView view) {
        vodPlayer.setPlayerView(view);
    }

    @Override
    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        vodPlayer.snapshot(listener);
    }

    @Override
    public void addPlayerObserver(TUIVodObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removePlayerObserver(TUIVodObserver observer) {
        observers.remove(observer);
    }
}
