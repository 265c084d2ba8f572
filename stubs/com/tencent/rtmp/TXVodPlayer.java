// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A player clock without media. It keeps the source, the play state and a position that runs at
 * the set rate while playing, and reports events on the main thread: prepared after a start,
 * then begin and first I-frame when it plays, then progress every 500 ms. Nothing is fetched, so
 * the duration stays 0 (unknown), no frame exists and width and height are 0.
 */
public class TXVodPlayer {
    private static final String TAG                  = "TXVodPlayer";
    private static final long   PROGRESS_INTERVAL_MS = 500;

    private final Handler       handler      = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener  listener;
    private TXCloudVideoView    playerView;
    private String              url;
    private TXPlayInfoParams    playInfoParams;
    private boolean             loaded;
    private boolean             prepared;
    private boolean             playing;
    private boolean             autoPlay     = true;
    private float               startTime;
    // Seconds reached when the clock was last set; while playing, time runs on from clockStart.
    private float               position;
    private long                clockStart;
    private float               rate         = 1.0f;
    private boolean             mute;
    private int                 bitrateIndex = -1;
    private int                 renderMode;

    private final Runnable      progressTick = new Runnable() {
        @Override
        public void run() {
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (getCurrentPlaybackTime() * 1000));
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
            if (playing) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public TXVodPlayer(Context context) {
        ContextUtils.initApplicationContext(context.getApplicationContext());
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Seconds the next start begins at. A start uses it once.
     */
    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public int startVodPlay(String playUrl) {
        url = playUrl;
        playInfoParams = null;
        Log.i(TAG, "startVodPlay url:" + playUrl);
        begin();
        return 0;
    }

    public void startVodPlay(TXPlayInfoParams params) {
        url = null;
        playInfoParams = params;
        Log.i(TAG, "startVodPlay " + params);
        begin();
    }

    private void begin() {
        handler.removeCallbacksAndMessages(null);
        loaded = true;
        prepared = false;
        position = startTime;
        startTime = 0;
        clockStart = SystemClock.uptimeMillis();
        playing = autoPlay;
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                notifyEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
                // A pause or resume before this point decides whether it plays.
                if (playing) {
                    notifyPlaying();
                    notifyEvent(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
                }
            }
        });
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPlaybackTime();
        playing = false;
        handler.removeCallbacks(progressTick);
    }

    public void resume() {
        if (!loaded || playing) {
            return;
        }
        clockStart = SystemClock.uptimeMillis();
        playing = true;
        // Before the prepared event, that event reports the begin.
        if (prepared) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playing) {
                        notifyPlaying();
                    }
                }
            });
        }
    }

    private void notifyPlaying() {
        notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        prepared = false;
        playing = false;
        position = 0;
        url = null;
        playInfoParams = null;
        return 0;
    }

    public void seek(float time, boolean accurateSeek) {
        if (!loaded) {
            return;
        }
        position = Math.max(0, time);
        clockStart = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        if (!playing) {
            return position;
        }
        return position + (SystemClock.uptimeMillis() - clockStart) / 1000f * rate;
    }

    /**
     * Nothing is downloaded, so what can be played is what the clock has reached.
     */
    public float getBufferDuration() {
        return getCurrentPlaybackTime();
    }

    /**
     * 0: the duration is unknown without the media.
     */
    public float getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setRate(float rate) {
        position = getCurrentPlaybackTime();
        clockStart = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    public int getBitrateIndex() {
        return bitrateIndex;
    }

    /**
     * No frame has been decoded, so the listener gets null.
     */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener snapshotListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                snapshotListener.onSnapshot(null);
            }
        });
    }

    private void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
