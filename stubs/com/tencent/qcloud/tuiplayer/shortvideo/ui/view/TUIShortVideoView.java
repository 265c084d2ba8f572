// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.ShortVideoAdapter;
import com.tencent.qcloud.tuiplayer.shortvideo.ShortVideoDataManagerImpl;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time, without a pager: the page being played. The page list lives in the
 * kit's ShortVideoAdapter (view side) and a TUIPlayerManager (player side), edited together by
 * ShortVideoDataManagerImpl. Starting a page makes its view through the adapter (so the listener
 * adds the layers), binds the source, binds a new player for a video source, starts it and calls
 * onPageChanged. The page shown before is stopped and dropped first.
 */
public class TUIShortVideoView extends FrameLayout {
    private static final String TAG = "TUIShortVideoView";

    private final Handler                  mainHandler   = new Handler(Looper.getMainLooper());
    private final ShortVideoAdapter        adapter       = new ShortVideoAdapter();
    private final TUIPlayerManager         playerManager = new TUIPlayerManager();
    private final TUIPlayerBridge          playerBridge  = new TUIPlayerBridge() {
        @Override
        public int getCurrentPlayingIndex() {
            return playerManager.getCurrentIndex();
        }

        @Override
        public void postHandlePlayCurrent(final int index) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (index >= 0 && index < adapter.getItemCount()) {
                        startPlayIndex(index, false);
                    } else {
                        // The page played before is gone and none is left at its index.
                        releaseCurrentPage();
                        playerManager.setCurrentIndex(-1);
                    }
                }
            });
        }

        @Override
        public void postOnMain(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };
    private final TUIShortVideoDataManager dataManager   =
            new ShortVideoDataManagerImpl(adapter, playerManager, playerBridge);

    private TUIShortVideoListener          listener;
    private TUIPlayerVodStrategy           vodStrategy   = new TUIPlayerVodStrategy.Builder().build();
    private int                            playMode;
    private Lifecycle                      activityLifecycle;
    private long                           resolution    = -1;
    private TUIBaseVideoView               currentVideoView;
    private TUIVodPlayer                   currentPlayer;

    public TUIShortVideoView(Context context) {
        super(context);
    }

    public TUIShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUIShortVideoDataManager getDataManager() {
        return dataManager;
    }

    public void setListener(TUIShortVideoListener listener) {
        this.listener = listener;
        adapter.setListener(listener);
    }

    /**
     * Used for the pages made from now on.
     */
    public void setVodStrategy(TUIPlayerVodStrategy vodStrategy) {
        this.vodStrategy = vodStrategy;
        adapter.setVodStrategy(vodStrategy);
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setActivityLifecycle(Lifecycle activityLifecycle) {
        this.activityLifecycle = activityLifecycle;
    }

    /**
     * Replaces all pages; the page shown is dropped. The first page is played one main-loop turn
     * later, the way a pager binds it at its next layout, so a page the caller starts before then
     * is played instead.
     */
    public <T extends TUIPlaySource> void setModels(List<T> models) {
        releaseCurrentPage();
        adapter.setModels(new ArrayList<TUIPlaySource>(models));
        playerManager.setModels(models);
        playFirstPageLater();
    }

    public <T extends TUIPlaySource> void appendModels(List<T> models) {
        adapter.appendModels(new ArrayList<TUIPlaySource>(models));
        playerManager.appendModels(models);
        playFirstPageLater();
    }

    private void playFirstPageLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playerManager.getCurrentIndex() < 0 && adapter.getItemCount() > 0) {
                            startPlayIndex(0, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * There is no pager to scroll, so smoothScroll changes nothing.
     */
    public void startPlayIndex(int index, boolean smoothScroll) {
        if (index < 0 || index >= adapter.getItemCount()) {
            TUIPlayerLog.e(TAG, "startPlayIndex index out of range, index:" + index);
            return;
        }
        releaseCurrentPage();
        TUIPlaySource source = adapter.getModels().get(index);
        TUIBaseVideoView videoView = (TUIBaseVideoView) adapter.onCreateViewHolder(this,
                adapter.getItemViewType(index)).itemView;
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // a pager lays its page out before the page's player is bound
        if (getWidth() > 0 && getHeight() > 0) {
            videoView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            videoView.layout(0, 0, getWidth(), getHeight());
        }
        currentVideoView = videoView;
        playerManager.setCurrentIndex(index);
        videoView.bindVideoModel(source);
        if (source instanceof TUIVideoSource) {
            currentPlayer = new TUIVodPlayer(getContext());
            currentPlayer.setRenderMode(vodStrategy.getRenderMode());
            videoView.bindPlayer(currentPlayer);
            currentPlayer.setDisplayView(videoView.getDisplayView());
            currentPlayer.startPlay((TUIVideoSource) source);
        }
        TUIPlayerLog.i(TAG, "startPlayIndex:" + index);
        if (listener != null) {
            listener.onPageChanged(index, source);
        }
    }

    /**
     * Width times height. No stream is parsed here, so the player has no bitrate to switch to;
     * the value is kept.
     */
    public void switchResolution(long resolution, int switchType) {
        this.resolution = resolution;
    }

    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * Only the current page has a player, so this is pause().
     */
    public void pause(boolean pauseAll) {
        pause();
    }

    public void resume() {
        if (currentPlayer != null) {
            currentPlayer.resumePlay();
        }
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        releaseCurrentPage();
        playerManager.setCurrentIndex(-1);
    }

    /**
     * Stops the player (its layers are told), unbinds it and drops the page view.
     */
    private void releaseCurrentPage() {
        if (currentPlayer != null) {
            currentPlayer.stop(true);
            currentPlayer = null;
        }
        if (currentVideoView != null) {
            currentVideoView.unbindPlayer();
            currentVideoView.onViewRecycled();
            removeView(currentVideoView);
            currentVideoView = null;
        }
    }
}
