// Stand-in for the Tencent player SDK (not served): it decodes no video, but reads the length and
// picture size from the media's MP4 header.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.liteav.base.ContextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

/**
 * A player clock over the media's header. A start fetches the URL and reads the length and the
 * picture size from its MP4 boxes (Mp4Header) on a thread of its own; then, on the main thread, it
 * reports prepared, begin and first I-frame when it plays, progress every 500 ms, and the end
 * (PLAY_EVT_PLAY_END) once the position, running at the set rate while playing, reaches the length.
 * Media that cannot be fetched or read gives PLAY_ERR_NET_DISCONNECT. A source named by a file id
 * has no URL to fetch: it plays with an unknown length (0) and size (0x0) and never ends. No frame
 * is decoded.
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
    // The position reached the length; a seek plays on from there.
    private boolean             ended;
    private boolean             autoPlay     = true;
    private float               startTime;
    // Seconds reached when the clock was last set; while playing, time runs on from clockStart.
    private float               position;
    private long                clockStart;
    private float               rate         = 1.0f;
    private boolean             mute;
    // Seconds, and the picture size, from the media header; 0 while unknown.
    private float               duration;
    private int                 width;
    private int                 height;
    // Counts starts, so a header read for an earlier start is dropped.
    private int                 starts;
    private int                 bitrateIndex = -1;
    private int                 renderMode;

    private final Runnable      progressTick = new Runnable() {
        @Override
        public void run() {
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (getCurrentPlaybackTime() * 1000));
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
            if (duration > 0 && getCurrentPlaybackTime() >= duration) {
                position = duration;
                playing = false;
                ended = true;
                notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
            } else if (playing) {
                scheduleTick();
            }
        }
    };

    // Reports the begin unless a pause came first.
    private final Runnable      beginIfPlaying = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                notifyPlaying();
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
        ended = false;
        position = startTime;
        startTime = 0;
        playing = autoPlay;
        duration = 0;
        width = 0;
        height = 0;
        final int start = ++starts;
        final String source = url;
        if (source == null) {
            prepare(start, null, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Mp4Header header = null;
                IOException error = null;
                try {
                    header = Mp4Header.fetch(source);
                } catch (IOException e) {
                    error = e;
                }
                prepare(start, header, error);
            }
        }, TAG).start();
    }

    /**
     * On the main thread, unless another start or a stop came first.
     */
    private void prepare(final int start, final Mp4Header header, final IOException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (start != starts || !loaded) {
                    return;
                }
                if (error != null) {
                    Log.w(TAG, "media of " + url + " unreadable: " + error);
                    loaded = false;
                    playing = false;
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_DESCRIPTION, String.valueOf(error));
                    notifyEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
                    return;
                }
                if (header != null) {
                    duration = header.duration;
                    width = header.width;
                    height = header.height;
                    position = duration > 0 ? Math.min(position, duration) : position;
                }
                prepared = true;
                clockStart = SystemClock.uptimeMillis();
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
        if (!loaded || playing || ended) {
            return;
        }
        clockStart = SystemClock.uptimeMillis();
        playing = true;
        // Before the prepared event, that event reports the begin.
        if (prepared) {
            handler.post(beginIfPlaying);
        }
    }

    private void notifyPlaying() {
        notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        scheduleTick();
    }

    /**
     * The next progress in 500 ms, or sooner when the end comes first.
     */
    private void scheduleTick() {
        handler.removeCallbacks(progressTick);
        long delay = PROGRESS_INTERVAL_MS;
        if (duration > 0) {
            delay = Math.min(delay, (long) Math.ceil((duration - getCurrentPlaybackTime()) * 1000 / rate));
        }
        handler.postDelayed(progressTick, Math.max(0, delay));
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        prepared = false;
        playing = false;
        ended = false;
        position = 0;
        url = null;
        playInfoParams = null;
        return 0;
    }

    public void seek(float time, boolean accurateSeek) {
        if (!loaded) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(time, duration) : time);
        clockStart = SystemClock.uptimeMillis();
        if (ended && position < duration) {
            ended = false;
            playing = true;
            handler.post(beginIfPlaying);
        } else if (playing && prepared) {
            scheduleTick();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        if (!playing || !prepared) {
            return position;
        }
        float time = position + (SystemClock.uptimeMillis() - clockStart) / 1000f * rate;
        return duration > 0 ? Math.min(time, duration) : time;
    }

    /**
     * Nothing is downloaded, so what can be played is what the clock has reached.
     */
    public float getBufferDuration() {
        return getCurrentPlaybackTime();
    }

    /**
     * Seconds, from the media header; 0 until prepared.
     */
    public float getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setRate(float rate) {
        position = getCurrentPlaybackTime();
        clockStart = SystemClock.uptimeMillis();
        this.rate = rate;
        if (playing && prepared) {
            scheduleTick();
        }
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
